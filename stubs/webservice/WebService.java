package webservice;

import com.galrivan.TaoBaoNgheAn.model.ProductModel;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the shop's web service on a free loopback port: it applies each call to a cart kept
 * in memory, seeded from a JSON file. An unknown id or call gets Code 0 and a message.
 */
public class WebService {
    private final Gson gson = new Gson();
    private final HttpServer server;
    // ListProduct: the shops, each with its ListProduct
    public final ProductModel cart;

    public WebService(String cartFile) throws IOException {
        try (FileReader reader = new FileReader(cartFile)) {
            cart = gson.fromJson(reader, ProductModel.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/webservice1.asmx/", this::handle);
        server.start();
    }

    public String host() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field.length > 1 ? field[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        byte[] out = gson.toJson(answer(path.substring(path.lastIndexOf('/') + 1), form)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private ProductModel answer(String call, Map<String, String> form) {
        ProductModel shop = null, product = null;
        for (ProductModel s : cart.ListProduct) {
            if (("" + s.OrderShopID).equals(form.get("OrderShopID"))) shop = s;
            for (ProductModel p : s.ListProduct) {
                if (("" + p.OrderTempID).equals(form.get("OrderTempID"))) {
                    shop = s;
                    product = p;
                }
            }
        }
        ProductModel reply = new ProductModel();
        if (call.equals("getOrderTemp")) reply = cart;
        else if (shop != null && call.equals("UpdateFeeCheck")) shop.IsCheckProduct = "true".equals(form.get("chk"));
        else if (shop != null && call.equals("UpdateFeePacked")) shop.IsCheckPacked = "true".equals(form.get("chk"));
        else if (shop != null && call.equals("UpdateFastDelivery")) shop.IsCheckFastDelivery = "true".equals(form.get("chk"));
        else if (shop != null && call.equals("UpdateShopNote")) shop.Note = form.get("Note");
        else if (product != null && call.equals("UpdateNote")) product.Brand = form.get("Note");
        else if (product != null && call.equals("UpdateQuantity")) {
            product.Quantity = Integer.parseInt(form.get("Quantity"));
            product.TotalPriceVN = product.PriceVN * product.Quantity;
            product.TotalPriceCNY = product.PriceCNY * product.Quantity;
            reply = product;
        } else if (product != null && call.equals("deleteOrderTemp")) {
            shop.ListProduct.remove(product);
            if (shop.ListProduct.isEmpty()) cart.ListProduct.remove(shop);
        } else {
            reply.Message = "Not found: " + call;
            return reply;
        }
        reply.Code = 1;
        reply.Message = call + " done";
        return reply;
    }
}
