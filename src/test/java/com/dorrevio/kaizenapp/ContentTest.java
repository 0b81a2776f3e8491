/*
 * Robolectric tests for the information, gallery and notifications screens. The information test
 * taps each button and checks the intent it starts. Page buttons must open KICActivity with the
 * button's text as the title, which it shows, and with the URL, which its WebView loads. PDF
 * buttons must start ACTION_VIEW on the document URL.
 */
package com.dorrevio.kaizenapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

/** Information pages, the gallery and notifications. */
public class ContentTest extends KaizenTestBase {

    /**
     * Returns the text of the TextView with the given id inside a row; throws ClassCastException
     * if that view is not a TextView.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void informationOpensCommitteePagesAndPdfLinks() throws Exception {
        InformationActivity info = start(InformationActivity.class);
        Button[] pages = {info.button1, info.button2, info.button3};
        // File names in the same order as the page buttons, each appended to the documents folder
        // URL.
        String[] urls = {"kaizen-implement-committee.html", "kaizen-evaluation-committee.html", "kaizen-committee.html"};
        for (int i = 0; i < pages.length; i++) {
            tap(pages[i]);
            Intent page = nextStarted();
            assertEquals(KICActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i].getText().toString(), page.getStringExtra("title"));
            assertEquals("https://portal.example/system/documents/" + urls[i], page.getStringExtra("url"));
            KICActivity kic = start(KICActivity.class, page);
            assertEquals(pages[i].getText().toString(), ((TextView) kic.findViewById(R.id.titleTv)).getText().toString());
            assertEquals(page.getStringExtra("url"), shadowOf(kic.webView).getLastLoadedUrl());
        }
        Button[] pdfs = {info.button4, info.button5, info.button6};
        String[] files = {"wp.pdf", "rr.pdf", "kp.pdf"};
        for (int i = 0; i < pdfs.length; i++) {
            tap(pdfs[i]);
            Intent pdf = nextStarted();
            assertEquals(Intent.ACTION_VIEW, pdf.getAction());
            assertEquals("https://portal.example/system/documents/" + files[i], pdf.getDataString());
        }
    }

    @Test
    public void galleryListsTheCategoryAndOpensAnImage() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        GalleryActivity gallery = start(GalleryActivity.class,
                new Intent(app, GalleryActivity.class).putExtra("category_type", "Best kaizen"));
        waitFor(() -> gallery.adapter.getCount() == 1);
        // Built with a null convertView, so the adapter inflates a fresh row.
        View row = gallery.adapter.getView(0, null, gallery.listView);
        assertEquals("Leak-free air couplings", text(row, R.id.galleryimagetitleTv));
        assertEquals("2024-03-01", text(row, R.id.galleryimageondateTv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.galleryimageIv).getVisibility());
        // The row itself must carry the click handler that opens the image.
        row.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The full image is opened by ACTION_VIEW on the getimage400 URL with the item's file
        // name.
        assertEquals("http://portal.example/system/webservices/getimage400.php?filename=best_kaizen_1.png", view.getDataString());
    }

    @Test
    public void notificationsOfTheTypeAreListed() throws Exception {
        loggedInAs("9000000001", "kaizen1");
        NotificationsActivity notices = start(NotificationsActivity.class,
                new Intent(app, NotificationsActivity.class).putExtra("type", "KAIZEN"));
        // Waits until the adapter holds the two notifications of this type.
        waitFor(() -> notices.notificationsListView.getAdapter().getCount() == 2);
        waitFor(() -> notices.notificationsListView.getVisibility() == View.VISIBLE);
        // One more second of looper time lets delayed view updates run before visibility is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, notices.noEntriesText.getVisibility());
        assertEquals(2, notices.notificationsListView.getCount());
        // Index 1 must be the "Kaizen week" notice, and its attachment image must be hidden.
        View row = notices.notificationsAdapter.getView(1, null, notices.notificationsListView);
        assertEquals("Kaizen week", text(row, R.id.notification_subjectTv));
        assertEquals("Submit your ideas before Friday.", text(row, R.id.notification_textTv));
        assertEquals(View.GONE, row.findViewById(R.id.notification_attachmentIv).getVisibility());
    }
}
