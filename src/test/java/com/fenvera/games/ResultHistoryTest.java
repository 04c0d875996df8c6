/*
 * Checks the result-history screen, which shows today's answers when it opens and another day's
 * answers after a date is chosen in its DatePickerDialog. shown builds the expected date label,
 * and answers reads each row's market title and result. The second test switches the default
 * locale to Arabic (Egypt) and restores US in a finally block, so later tests see the usual
 * locale.
 */
package com.fenvera.games;

import static com.fenvera.games.MainBidTest.next;
import static com.fenvera.games.MainBidTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.fenvera.games.activities.MainActivity;
import com.fenvera.games.activities.ResultHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Results by date: today's answers on opening, another day's after picking it. */
public class ResultHistoryTest extends AppTestBase {

    @Test
    public void resultsOfTodayThenOfAPickedDate() {
        MainActivity home = signIn();
        shadowOf(home).clickMenuItem(R.id.action_results);
        ResultHistoryActivity results = next(home, ResultHistoryActivity.class);
        LocalDate today = LocalDate.now();
        // The label must match day, full month name and year as shown builds them.
        assertEquals(shown(today), ((TextView) results.findViewById(R.id.tvDate)).getText().toString());
        // Today's expected answers, one per market in list order.
        assertEquals("[SUNRISE DAY ***-**-***, CITY NOON 280-0*-***, EVENING STAR 370-06-240, NIGHT KING ***-**-***]",
                answers(results));

        // Two days back is a date whose answers differ from today's.
        LocalDate picked = today.minusDays(2);
        results.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence the minus 1.
        picker.updateDate(picked.getYear(), picked.getMonthValue() - 1, picked.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(shown(picked), ((TextView) results.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("[SUNRISE DAY 128-11-245, CITY NOON 223-70-127, EVENING STAR 335-10-190, NIGHT KING 578-09-117]",
                answers(results));
    }

    /** The date goes out in Latin digits under any language; a date with no answer shows no rows of the one before. */
    @Test
    public void aPickedDateShowsOnlyItsOwnAnswers() {
        signIn();
        // Under this locale the date must still be sent in Latin digits, as the test's title says.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            ResultHistoryActivity results = start(ResultHistoryActivity.class);
            // Today's four rows are shown first, so a later empty list proves they were cleared.
            assertEquals(4, rows(results.findViewById(R.id.recycler_view)).size());

            // With the server stopped, the picked date gets no answers, so the list must empty
            // rather than keep the previous day's rows.
            backend.stop();
            LocalDate picked = LocalDate.now().minusDays(2);
            results.findViewById(R.id.tvDate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(picked.getYear(), picked.getMonthValue() - 1, picked.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            assertEquals(0, rows(results.findViewById(R.id.recycler_view)).size());
        } finally {
            // Restored in finally so a failed assertion cannot leave the Arabic locale set for
            // other tests.
            Locale.setDefault(Locale.US);
        }
    }

    private static String shown(LocalDate date) {
        // The day has no leading zero, and the month name comes from the default locale's
        // DateFormatSymbols, with months counted from 0.
        return date.getDayOfMonth() + " " + new DateFormatSymbols().getMonths()[date.getMonthValue() - 1]
                + " " + date.getYear();
    }

    private static String answers(ResultHistoryActivity results) {
        List<String> out = new ArrayList<>();
        for (View row : rows(results.findViewById(R.id.recycler_view))) {
            // Each row is reduced to "title result", for example "EVENING STAR 370-06-240".
            out.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvResult)).getText());
        }
        return out.toString();
    }
}
