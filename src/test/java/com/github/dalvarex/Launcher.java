/*
 * A command-line entry point that runs one JUnit method under the Robolectric runner, so the app
 * can start in a simulated device, and prints what the screen shows. main passes its arguments to
 * that method through a system property, because JUnitCore creates Device itself. Device.run reads
 * them back and handles each in turn, keeping the last opened activity in screen for later
 * positions. The process exits with 0 only if the run finished without an error.
 */
package com.github.dalvarex;

import static com.github.dalvarex.TestSupport.await;
import static com.github.dalvarex.TestSupport.awaitOffMain;
import static com.github.dalvarex.TestSupport.offMain;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dalvarex.bean.ImageInfo;
import com.github.dalvarex.data.Resource;
import com.github.dalvarex.database.AppDatabase;
import com.github.dalvarex.database.ImageDao;
import com.github.dalvarex.databinding.RvItemGalleryBaseBinding;
import com.github.dalvarex.ui.gallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, and prints what the screen shows (README). Not a test.
 * Each argument is a sorting, whose screen opens, or the position of a picture on the screen last
 * opened, whose detail dialog opens and whose favourite button is pressed.
 */
public class Launcher {

    public static void main(String[] args) {
        // With no arguments the date_added sorting opens; arguments are joined with spaces, so one
        // containing a space would split into two on the way back.
        System.setProperty("launcher.args", String.join(" ", args.length == 0 ? new String[] {"date_added"} : args));
        // Request.method selects only Device.run, and the RunWith annotation makes Robolectric
        // host it.
        boolean done = new JUnitCore().run(Request.method(Device.class, "run")).wasSuccessful();
        System.exit(done ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device {
        private GalleryActivity screen;

        @Test
        public void run() throws Exception {
            for (String arg : System.getProperty("launcher.args").split(" ")) {
                // All-digit arguments are positions; anything else is a sorting. A position needs
                // a screen opened by an earlier argument, as screen starts null.
                if (arg.matches("[0-9]+")) {
                    favourite(Integer.parseInt(arg));
                } else {
                    open(arg);
                }
            }
        }

        private void open(String sorting) throws Exception {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                    .putExtra("sorting", sorting);
            screen = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
            // result() is null until the model has published anything, so it is checked before its
            // status.
            await(() -> result() != null && result().getStatus() != Resource.Status.LOADING);
            // one more frame lays the list out
            await(() -> true);
            System.out.println("== " + sorting);
            RecyclerView list = screen.getBinding().recyclerView;
            // Only laid-out children are printed, so the lines can be fewer than the count printed
            // after them.
            for (int i = 0; i < list.getChildCount(); i++) {
                RvItemGalleryBaseBinding item = DataBindingUtil.getBinding(list.getChildAt(i));
                System.out.println("[" + list.getChildAdapterPosition(list.getChildAt(i)) + "] "
                        + item.resolutionView.getText());
            }
            System.out.println(screen.getAdapter().getItemCount() + " pictures in the list");
            if (result().getStatus() != Resource.Status.SUCCESS) {
                // For EMPTY and the errors, the toast carries the message that show passed on.
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        private Resource<?> result() {
            return screen.getModel().getResultLiveData().getValue();
        }

        private void favourite(int position) throws Exception {
            // A position past the end of the loaded items throws here, failing the run.
            ImageInfo info = screen.getAdapter().getItems().get(position);
            RecyclerView list = screen.getBinding().recyclerView;
            list.scrollToPosition(position);
            // Scrolling takes effect only on a later layout pass, so the holder is awaited before
            // it is clicked.
            await(() -> list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView button = dialog.findViewById(R.id.favoriteView);
            System.out.println("-- picture " + position + "\n" + ((TextView) dialog.findViewById(R.id.message)).getText()
                    + "\n[" + button.getText() + "] [" + ((TextView) dialog.findViewById(R.id.downloadView)).getText() + "]");
            ImageDao dao = AppDatabase.Companion.getDatabase(screen).imageDao();
            // The state before the click decides whether the press saves or removes, and which
            // change to wait for.
            boolean saved = offMain(() -> dao.getImageById(info.getId()) != null);
            button.performClick();
            // Waiting until the row's presence differs from before shows that the press reached
            // the database.
            awaitOffMain(() -> saved != (dao.getImageById(info.getId()) != null));
            await(() -> !dialog.isShowing());
            System.out.println(saved ? "removed from the favourites" : "saved as a favourite");
        }
    }
}
