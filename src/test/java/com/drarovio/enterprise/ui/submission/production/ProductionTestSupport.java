package com.drarovio.enterprise.ui.submission.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.TestEnv;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.dialog.FrequentlyInfoDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** Steps the production record tests share: drive a record list, fill forms, pick, search, wait. */
final class ProductionTestSupport {

    private ProductionTestSupport() {
    }

    /** {@link #records(Activity, BiConsumer, Consumer, String, Consumer, String...)} searching one text field. */
    static void records(Activity list, int searchField, Consumer<Activity> fill, String added,
                        Consumer<Activity> edit, String... edited) {
        String hit = edited.length > 0 ? edited[0] : added;
        records(list, (l, found) -> search(l, searchField, found ? hit : "无此记录"), fill, added, edit, edited);
    }

    /**
     * Drives one record list as a user does: add through the editor (fill), see the row, tap it (opened gets the
     * screen the tap starts: the editor, submitted afterwards and checked for edited; or, with no edited texts,
     * another screen such as a detail list), search (a miss, then a hit; skipped when search is null), delete the
     * row and see it gone after a refresh.
     */
    static void records(Activity list, BiConsumer<Activity, Boolean> search, Consumer<Activity> fill, String added,
                        Consumer<Activity> opened, String... edited) {
        loaded();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        Activity editor = add(list);
        fill.accept(editor);
        submit(list, editor);
        assertTrue(TestEnv.rows(rv).toString(), TestEnv.rows(rv).get(0).contains(added));

        TestEnv.rows(rv);
        rv.getChildAt(0).performClick();
        Activity screen = TestEnv.next(list);
        loaded();
        if (edited.length > 0) {
            assertTrue(title(screen).startsWith("编辑"));
            opened.accept(screen);
            submit(list, screen);
            for (String s : edited) assertTrue(TestEnv.rows(rv).toString(), TestEnv.rows(rv).get(0).contains(s));
        } else {
            opened.accept(screen);
        }

        if (search != null) {
            search.accept(list, false);
            loaded();
            assertEquals(0, rv.getAdapter().getItemCount());
            search.accept(list, true);
            loaded();
            assertEquals(1, rv.getAdapter().getItemCount());
        }

        TestEnv.rows(rv);
        rv.getChildAt(0).performLongClick();
        TestEnv.confirmLatestDialog("删除");
        loaded();
        assertEquals(0, rv.getAdapter().getItemCount());
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoad)).setRefreshing(true);
        loaded();
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    static Activity menuRow(Activity menu, int row) {
        ListView lv = menu.findViewById(R.id.swipe_target);
        TestEnv.rows(lv);
        lv.performItemClick(lv.getChildAt(row), row, row);
        Activity list = TestEnv.next(menu);
        loaded();
        return list;
    }

    static Activity add(Activity list) {
        list.findViewById(R.id.btn_add).performClick();
        Activity editor = TestEnv.next(list);
        loaded();
        return editor;
    }

    /** Submits the editor, hands its result back to the list and waits for the list to reload. */
    static void submit(Activity list, Activity editor) {
        editor.findViewById(R.id.btn_right).performClick();
        TestEnv.idleUntil(editor::isFinishing);
        TestEnv.returnResult(list, editor);
        loaded();
    }

    static void submitStays(Activity editor, String toast) {
        editor.findViewById(R.id.btn_right).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** Opens the list's search dialog, types value into field and searches. */
    static void search(Activity list, int field, String value) {
        list.findViewById(R.id.btn_search).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d.getWindow().getDecorView(), field, value);
        d.findViewById(R.id.btn_search).performClick();
        loaded();
    }

    /** Opens a FormEditButton's "frequently used" picker and taps the row showing name. */
    static void pickInfo(Activity a, int id, String name) {
        a.findViewById(id).findViewById(R.id.button).performClick();
        loaded();
        RecyclerView rv = shown(FrequentlyInfoDialog.class).findViewById(R.id.recyclerview);
        List<String> rows = TestEnv.rows(rv);
        int i = 0;
        while (i < rows.size() && !rows.get(i).contains(name)) i++;
        assertTrue(name + " not in " + rows, i < rows.size());
        rv.getChildAt(i).performClick();
    }

    static String infoDialogTitle(Activity a, int id) {
        a.findViewById(id).findViewById(R.id.button).performClick();
        loaded();
        Dialog d = shown(FrequentlyInfoDialog.class);
        d.dismiss();
        return ((TextView) d.findViewById(R.id.txt_title)).getText().toString();
    }

    static void attachPhoto(Activity a) {
        TestEnv.idleUntil(() -> a.findViewById(R.id.attach_recyclerview) != null);
        RecyclerView grid = a.findViewById(R.id.attach_recyclerview);
        TestEnv.rows(grid);
        grid.getChildAt(0).findViewById(R.id.attach_img).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestEnv.picked(TestEnv.photo("purchase")));
    }

    /** Picks 2025-03-01 in the date field id. */
    static void date(Object root, int id) {
        view(root, id).performClick();
        TestEnv.pickDate(2025, 3, 1);
    }

    /** Types into form fields: id, text, id, text … */
    static void fill(Object root, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            View v = view(root, (int) idText[i]);
            (v instanceof FormEditView ? ((FormEditView) v).getEditText() : ((FormEditButton) v).getEditText())
                    .setText((String) idText[i + 1]);
        }
    }

    static String text(Object root, int id) {
        View v = view(root, id);
        return v instanceof FormEditView ? ((FormEditView) v).getText() : ((FormEditButton) v).getText();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_title)).getText().toString();
    }

    /** A view of an activity, a dialog or a view tree. */
    static View view(Object root, int id) {
        View r = root instanceof Activity ? ((Activity) root).getWindow().getDecorView()
                : root instanceof Dialog ? ((Dialog) root).getWindow().getDecorView() : (View) root;
        return r.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static <D extends Dialog> D shown(Class<D> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) if (type.isInstance(dialogs.get(i))) return (D) dialogs.get(i);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static void loaded() {
        TestEnv.idleUntil(() -> !LoadingDialog.isShowing());
    }
}
