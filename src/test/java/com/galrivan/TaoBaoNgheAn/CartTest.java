/*
 * Robolectric tests that drive the cart screen against a stub web service loaded from
 * stubs/cart.json. Each test opens MainActivity on the stub's host and reaches rows through their
 * data bindings. It taps views, lets pending work settle, then checks the screen text, toasts and
 * the stub's own cart. Cases are set up by editing service.cart and reopening the activity, or by
 * removing an entry so the stub answers "Not found".
 */
package com.galrivan.TaoBaoNgheAn;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrivan.TaoBaoNgheAn.common.PrefManager;
import com.galrivan.TaoBaoNgheAn.databinding.CartItemBinding;
import com.galrivan.TaoBaoNgheAn.databinding.ProductItemBinding;
import com.galrivan.TaoBaoNgheAn.model.ProductModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Created in setUp and stopped in tearDown. Its cart field is the data it serves, and the
     * tests read and change it directly.
     */
    private WebService service;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        service = new WebService("stubs/cart.json");
        // Start.open is given the stub's host and returns the opened activity.
        activity = Start.open(service.host());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private String shown() {
        // The whole window as text; the expected strings below show nested views as indented
        // lines.
        return Start.show(activity.getWindow().getDecorView(), "");
    }

    private RecyclerView cart() {
        return activity.findViewById(R.id.recyclerView);
    }

    private CartItemBinding shop(int index) {
        // Found through the adapter position, so the row must be laid out. getBinding reads the
        // binding that BaseBinding set as the row root's tag.
        return DataBindingUtil.getBinding(cart().findViewHolderForAdapterPosition(index).itemView);
    }

    private ProductItemBinding product(int shop, int index) {
        // A product row lives in its shop row's nested list, and index counts within that shop.
        return DataBindingUtil.getBinding(shop(shop).content.recyclerView.findViewHolderForAdapterPosition(index).itemView);
    }

    private ProductModel serviceShop(int index) {
        // The stub's copy of a shop, which it updates as calls are accepted.
        return service.cart.ListProduct.get(index);
    }

    private static void tap(View view) {
        view.performClick();
        // performClick only starts the network call; settle lets the reply arrive and its
        // callbacks run.
        Start.settle();
    }

    // types into the open dialog's field and taps its button
    private DialogFragment answer(String tag, String text) {
        // Looks the dialog up by the tag it was shown with, such as "NotesFragment" or
        // "QtyFragment".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((EditText) dialog.getView().findViewById(R.id.edit)).setText(text);
        tap(dialog.getView().findViewById(R.id.btnSend));
        return dialog;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsEachShopWithItsProducts() {
        // A shop line is followed by each product's name, delete button, unit price, quantity and
        // total. With quantity 1 the total equals the unit price.
        assertTrue(shown(), shown().startsWith("  Shop Hangzhou Textiles\n    Cotton shirt\n    Delete\n    ¥45.50 = 163,800 đ\n"
                + "    1\n    Total ¥45.50 = 163,800 đ\n    Linen trousers\n"));
        // After the last product's note come the three warehouse lines, the three unchecked fee
        // options and the shop note, then the next shop.
        assertTrue(shown(), shown().contains("    Size L\n  From: Guangzhou\n  To: Vinh\n  Shipping: Road\n  [ ] Goods check\n"
                + "  [ ] Packing\n  [ ] Fast delivery\n  Pack carefully\n  Shop Yiwu Toys\n"));
        // A product set to type 1 is left out on the next load, so its name no longer appears.
        serviceShop(1).ListProduct.get(0).type = 1;
        activity = Start.open(service.host());
        assertFalse(shown().contains("Wooden"));
    }

    @Test
    public void emptyCartShowsNoDataText() {
        // Cleared before opening, so the reply has no shops and the no-data text must show.
        service.cart.ListProduct.clear();
        activity = Start.open(service.host());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNodata).getVisibility());
    }

    @Test
    public void unansweredServiceShowsMessageAndReload() throws Exception {
        // With the stub stopped the call gets no answer, so onVolleyError toasts the error and
        // reveals the reload button.
        service.stop();
        activity = Start.open(service.host());
        View reload = activity.findViewById(R.id.btnReload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertTrue(toast(), toast().contains("Error"));
        service = new WebService("stubs/cart.json");
        // A new stub may have a different host. HttpRequest reads the stored host on each call, so
        // reload reaches the new stub.
        new PrefManager(activity).setHost(service.host());
        tap(reload);
        // The stub cart's two shops.
        assertEquals(2, cart().getAdapter().getItemCount());
    }

    private void assertBought(boolean bought) {
        // A bought row shows iv, with a colorRed name bar and white text. Otherwise iv is gone,
        // the bar is color_divide and the text is black.
        assertEquals(bought ? View.VISIBLE : View.GONE, shop(0).iv.getVisibility());
        int background = activity.getColor(bought ? R.color.colorRed : R.color.color_divide);
        assertEquals(background, ((ColorDrawable) shop(0).shopname.getBackground()).getColor());
        assertEquals(activity.getColor(bought ? R.color.colorWhite : R.color.colorBlack), shop(0).name.getCurrentTextColor());
    }

    @Test
    public void buyToggleRecoloursRowBothWays() {
        // Two taps check both directions of the toggle.
        tap(shop(0).ivBackground);
        assertBought(true);
        tap(shop(0).ivBackground);
        assertBought(false);
    }

    @Test
    public void feeOptionFlipsOnlyWhenAccepted() {
        // The second shop's packing option starts hidden.
        assertEquals(View.GONE, shop(1).checkPackage.getVisibility());
        // the second tap comes while the first call runs
        shop(0).btnPackage.performClick();
        tap(shop(0).btnPackage);
        // After both taps the option is checked and the stub agrees, so the tap made during the
        // running call changed nothing.
        assertTrue(shop(0).cbPackage.isChecked());
        assertTrue(serviceShop(0).IsCheckPacked);
        // The stub's acceptance message is toasted.
        assertEquals("UpdateFeePacked done", toast());
        tap(shop(0).btnPackage);
        assertFalse(shop(0).cbPackage.isChecked());
        // With the second shop gone from the stub, its fee call is refused and its checkbox must
        // stay unchecked.
        service.cart.ListProduct.remove(1);
        tap(shop(1).btnCheck);
        assertFalse(shop(1).cb.isChecked());
        assertEquals("Not found: UpdateFeeCheck", toast());
    }

    @Test
    public void shopNoteIsSentAndShown() {
        tap(shop(0).notes);
        // The dialog dismisses itself once the service accepts, so it is no longer added.
        assertFalse(answer("NotesFragment", "Two boxes").isAdded());
        assertEquals("Two boxes", serviceShop(0).Note);
        assertEquals("Two boxes", shop(0).notes.getText().toString());
    }

    @Test
    public void productNoteIsShownOnceAccepted() {
        // Without this product the stub refuses UpdateNote, and the row must keep its old note.
        ProductModel product = serviceShop(0).ListProduct.remove(1);
        tap(product(0, 1).notes);
        answer("NotesFragment", "Size XL");
        assertEquals("Size L", product(0, 1).notes.getText().toString());
        assertEquals("Not found: UpdateNote", toast());
        // Put back, the same still-open dialog is answered again and this time accepted.
        serviceShop(0).ListProduct.add(product);
        answer("NotesFragment", "Size XL");
        assertEquals("Size XL", serviceShop(0).ListProduct.get(1).Brand);
        assertEquals("Size XL", product(0, 1).notes.getText().toString());
    }

    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void quantityIsSentAndTheRowShowsTheReply() {
        tap(product(0, 0).btnNext);
        // Empty text fails QtyFragment's check and toasts qty_invalid.
        answer("QtyFragment", "");
        assertEquals("Quantity must be 1 or more", toast());
        answer("QtyFragment", "3");
        assertEquals("3", product(0, 0).quantity.getText().toString());
        // Quantity 3 times ¥45.50 gives ¥136.50, and 3 times 163,800 đ gives 491,400 đ.
        assertEquals("Total ¥136.50 = 491,400 đ", product(0, 0).total.getText().toString());
        // With quantity 3, ivBgPre uses ic_arrow_background_green. After quantity 1 is set through
        // btnPre's dialog, ivArrowPre uses ic_arrow_gray.
        assertEquals(R.drawable.ic_arrow_background_green, drawable(product(0, 0).ivBgPre));
        tap(product(0, 0).btnPre);
        answer("QtyFragment", "1");
        assertEquals(R.drawable.ic_arrow_gray, drawable(product(0, 0).ivArrowPre));
    }

    private static void delete(ProductItemBinding product) {
        tap(product.close.btnClose);
        // Taps the close button, then the positive button of the confirm dialog it opens, settling
        // after each.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void deletingProductsRemovesTheirRowsAndTheEmptiedShop() {
        // With the product missing from the stub, deleteOrderTemp is refused and its row stays.
        ProductModel removed = serviceShop(0).ListProduct.remove(1);
        delete(product(0, 1));
        assertEquals("Not found: deleteOrderTemp", toast());
        serviceShop(0).ListProduct.add(removed);
        delete(product(0, 1));
        // One product is left in the first shop's list.
        assertEquals(1, shop(0).content.recyclerView.getAdapter().getItemCount());
        // Deleting the shop's last product removes the whole shop, both in the stub and on screen.
        delete(product(0, 0));
        assertEquals(1, service.cart.ListProduct.size());
        assertTrue(shown(), shown().startsWith("  Shop Yiwu Toys\n    Wooden puzzle\n"));
        // the shop that moved up acts on its new position
        tap(shop(0).ivBackground);
        assertBought(true);
    }

    @Test
    public void productNameOpensItsPage() {
        // Tapping the second product's name adds no fragment. Tapping the first opens its link in
        // a WebView over the cart.
        tap(product(0, 1).name);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        tap(product(0, 0).name);
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("https://shop.example/item/101", shadowOf((android.webkit.WebView) page).getLastLoadedUrl());
    }
}
