package com.ixvafen.kjtopic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixvafen.kjtopic.activity.IntroActivity;
import com.ixvafen.kjtopic.activity.LoginActivity;
import com.ixvafen.kjtopic.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start for a person: `mvn -B test -Dtest=AppStart`. Starts the stub server, launches WelcomeActivity
 * under Robolectric and prints each screen it reaches with its visible texts (first run: intro, login, main tabs;
 * then a second start with the stored account), saving screenshots to target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHost {
    @Test
    public void start() throws Exception {
        AppHost.launch();
        ViewPager pager = (ViewPager) AppHost.until(IntroActivity.class).findViewById(R.id.viewpage);
        show("first run");
        pager.setCurrentItem(2);
        AppHost.run(500);
        touch(pager, MotionEvent.ACTION_DOWN);
        touch(pager, MotionEvent.ACTION_UP);
        LoginActivity login = AppHost.until(LoginActivity.class);
        show("login");
        ((EditText) login.findViewById(R.id.et_tel)).setText(AppHost.MEMBER_TEL);
        ((EditText) login.findViewById(R.id.et_password)).setText(AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.tv_login);
        AppHost.until(MainActivity.class);
        AppHost.run(2000);
        show("logged in");

        AppHost.screens.clear();
        AppHost.launch();
        AppHost.until(MainActivity.class);
        AppHost.run(2000);
        show("second start, stored account");
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        AppHost.run(100);
    }

    private static void show(String name) throws Exception {
        Activity screen = AppHost.current();
        System.out.println("== " + name + ": " + screen.getClass().getSimpleName() + " " + AppHost.texts(screen));
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name.replace(' ', '_').replace(",", "") + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   screenshot " + out);
    }
}
