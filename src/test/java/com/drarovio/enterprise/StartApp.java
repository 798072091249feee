/*
 * Drives the app from its launcher activity through the privacy dialog and the permission request.
 * When a username property is given, it also goes through the login. After the main looper settles
 * at each step, it prints the screen's visible texts. start() sends System.err to a log in the
 * output directory and puts it back afterwards, while run() steps through the screens in order and
 * waits on TestEnv.idleUntil before each call to show(). show() keeps the last printed toast in a
 * field, so a toast is reported only once across screens, and it writes PNGs only in native
 * graphics mode.
 */
package com.drarovio.enterprise;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The start command (build-tools/start.sh, see README "Start the app"), not a test: starts the
 * server replacement and the app as Android would from its manifest, prints what each screen
 * shows, agrees to the privacy dialog, grants the permissions as the system would and, given
 * -Dstart.username (and -Dstart.password), logs in and follows to the home menu. With
 * -Drobolectric.graphicsMode=NATIVE it also saves each screen as target/start/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Resolved against the basedir system property, or the working directory if that is unset, so
     * the screenshots and stderr.log always land in target/start.
     */
    private final File out = new File(System.getProperty("basedir", "."), "target/start");
    /**
     * Text of the toast printed last; show() compares against it so that a latest toast that has
     * not changed is not printed again for the next screen.
     */
    private String lastToast;

    @Test
    public void start() throws IOException {
        // Must run before the FileOutputStream below, which throws FileNotFoundException if the
        // directory is missing; if the directory already exists, mkdirs just returns false.
        out.mkdirs();
        PrintStream err = System.err;
        // The libraries' own start-up noise (crash reporter, analytics) goes to a log, not the screen.
        System.setErr(new PrintStream(new FileOutputStream(new File(out, "stderr.log")), true, "UTF-8"));
        // The finally block restores the original stream even when run() throws, so the runner's
        // failure report still reaches the real stderr.
        try {
            run();
        } finally {
            System.setErr(err);
        }
    }

    private void run() throws IOException {
        TestEnv.reset();
        // The launcher intent names the activity that the manifest lists for MAIN/LAUNCHER, so the
        // first screen is whatever a device would open.
        Activity first = TestEnv.start(TestEnv.launcher());
        // An always-true condition still waits until no xUtils request is running or queued, so
        // start-up requests have been answered before the screen is read.
        TestEnv.idleUntil(() -> true);
        show("start", first);

        // Every dialog shown so far is checked, but only one that is still showing and has a view
        // whose whole text is 同意 gets tapped; the "] 同意\n" pattern matches the line format that
        // texts() writes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            StringBuilder dialogText = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), dialogText);
            if (dialog.isShowing() && dialogText.toString().contains("] 同意\n")) {
                System.out.println(">> tap 同意");
                TestEnv.clickText(dialog.getWindow().getDecorView(), "同意");
            }
        }
        // Permissions are granted only after the privacy dialog; the wait then ends once the login
        // screen has enabled its submit button.
        TestEnv.grant(first);
        TestEnv.idleUntil(() -> first.findViewById(R.id.login_btn_submit).isEnabled());
        show("login", first);

        String username = System.getProperty("start.username", "");
        // Without a username, or when the launcher opened some other activity, the run stops after
        // printing the login screen.
        if (username.isEmpty() || !(first instanceof LoginActivity)) return;
        ((EditText) first.findViewById(R.id.login_edit_username)).setText(username);
        ((EditText) first.findViewById(R.id.login_edit_password)).setText(System.getProperty("start.password", TestEnv.PASSWORD));
        System.out.println(">> tap " + ((TextView) first.findViewById(R.id.login_btn_submit)).getText() + " as " + username);
        first.findViewById(R.id.login_btn_submit).performClick();
        // Waits until the loading dialog is gone and no request is in flight, which means the
        // login answer has been handled.
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
        // A login screen that is not finishing stayed put, so it is printed together with any
        // toast; a finishing one has started the next screen.
        if (!first.isFinishing()) {
            show("login-after", first);
            return;
        }
        // Builds the activity that the login screen started last, with that intent's extras.
        Activity home = TestEnv.next(first);
        TestEnv.idleUntil(() -> true);
        show("home", home);
    }

    /** Prints the screen's texts (title bar, views, any dialog shown) and saves it as a PNG where graphics are native. */
    private void show(String screen, Activity activity) throws IOException {
        StringBuilder text = new StringBuilder("==== " + screen + ": " + activity.getClass().getSimpleName() + " ====\n");
        texts(activity.getWindow().getDecorView(), text);
        // getShownDialogs also returns dialogs dismissed earlier, so only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            text.append("---- dialog: ").append(dialog.getClass().getSimpleName()).append(" ----\n");
            texts(dialog.getWindow().getDecorView(), text);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // getTextOfLatestToast returns null when no toast has been shown yet.
        if (toast != null && !toast.equals(lastToast)) text.append("---- toast: ").append(toast).append('\n');
        lastToast = toast;
        System.out.print(text);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            png(activity.getWindow().getDecorView(), new File(out, screen + ".png"));
            // Dialog images are numbered from 1 in the order listed; for example, two open dialogs
            // on "login" give login-dialog1.png and login-dialog2.png.
            int i = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) png(dialog.getWindow().getDecorView(), new File(out, screen + "-dialog" + (++i) + ".png"));
            }
        }
    }

    /**
     * Walks the tree depth-first and writes one line per visible TextView, such as "  [Button,
     * disabled] text". Because the visibility check returns before the child loop, an invisible or
     * gone group hides its whole subtree.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            // An empty EditText prints its hint in parentheses; otherwise a password field has
            // each character masked, so "abc" prints as three dots.
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) text = "(" + tv.getHint() + ")";
            else if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) text = text.replaceAll(".", "•");
            // Newlines inside a text become " / " so each view stays on one output line.
            if (!text.isEmpty()) {
                out.append("  [").append(view.getClass().getSimpleName()).append(view.isEnabled() ? "" : ", disabled").append("] ")
                        .append(text.replace("\n", " / ")).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void png(View view, File file) throws IOException {
        // Each size is clamped to at least 1 because createBitmap throws for a zero width or
        // height, which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  saved " + file);
    }
}
