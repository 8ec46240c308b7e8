package com.galrivan.TaoBaoNgheAn;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrivan.TaoBaoNgheAn.common.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import webservice.WebService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against the stand-in web service and prints what the cart screen shows (not part
 * of the test run; the tests start the app the same way).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        WebService service = new WebService("stubs/cart.json");
        System.out.println(show(open(service.host()).getWindow().getDecorView(), ""));
        service.stop();
    }

    static MainActivity open(String host) {
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.setHost(host);
        pref.setUserId(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    // lets the service's replies arrive and the main looper run what they post
    static void settle() {
        for (int i = 0; i < 30; i++) {
            LockSupport.parkNanos(50000000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    // the visible texts, one a line, each list's rows indented
    static String show(View view, String indent) {
        if(view.getVisibility() != View.VISIBLE) return "";
        String text = "";
        if(view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String box = view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") : "";
            text = indent + box + ((TextView) view).getText() + "\n";
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += show(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent);
        }
        return text;
    }
}
