package co.seldarel.squadr.tools;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import co.seldarel.SquadR.stef.R;

import java.util.Date;

public class TextFormatter {

    public static Spanned getRankText(int rank, Context context) {
        return buildRankText(rank, context);
    }

    /**
     * used to change number like 1 to 1st and "2" to 2nd
     */
    private static Spanned buildRankText(int rank, Context context) {
        int lastDigit = rank % 10;

        if (rank % 100 >= 11 && rank % 100 <= 13) {
            return Html.fromHtml(String.format(context.getString(R.string.mesquad_rank4), rank));
        }

        if (lastDigit == 1) {
            return Html.fromHtml(String.format(context.getString(R.string.mesquad_rank1), rank));
        }

        if (lastDigit == 2) {
            return Html.fromHtml(String.format(context.getString(R.string.mesquad_rank2), rank));
        }

        if (lastDigit == 3) {
            return Html.fromHtml(String.format(context.getString(R.string.mesquad_rank3), rank));
        }

        if (lastDigit > 3 || (lastDigit == 0 && rank > 0)) {
            return Html.fromHtml(String.format(context.getString(R.string.mesquad_rank4), rank));
        }
        // ranks below 1 have no text
        return null;
    }

    /**
     * Returns an String array containing in its zero index the hours (as a string, modulo 24) remaining
     * from now till the argument given date <dueDateDf>, and in the first index it contains the minutes.
     * If the given due date has passed, both are "0".
     */
    public static String[] getRemainingHoursMinutes(Date dueDateDf) {
        String hours, minutes;
        long second, nanoSeconds, remaining;

        Date currentDate = new Date();

        nanoSeconds = (dueDateDf.getTime() - currentDate.getTime()); //calculating the millisecond between the two dates
        remaining = nanoSeconds / 1000;
        second = remaining;
        hours = Long.toString((second / 3600) % 24);
        minutes = Long.toString((second / 60) % 60);
        if (remaining <= 0)
        // the due date has passed, so return zero for both
        {
            hours = "0";
            minutes = "0";
        }
        return new String[]{hours, minutes};
    }
}
