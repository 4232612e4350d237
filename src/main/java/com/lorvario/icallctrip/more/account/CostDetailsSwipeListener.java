/*
 * Handles month-switching swipes for CostDetailsActivity directly, using the same rules as the
 * adapter-level listener. A down event stores the start x and a lift event measures the distance.
 * A swipe of more than 20px in either direction resets pageIndex, moves monthOffset by one, shows
 * a loading dialog and sends a cost query whose reply goes to dataHandler. The prev, current and
 * next month labels are then rebuilt, and their emptiness bounds where later swipes can go.
 */
package com.lorvario.icallctrip.more.account;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

class CostDetailsSwipeListener implements View.OnTouchListener {

    /**
     * Activity that owns every field this listener reads and writes, including the labels, offsets
     * and dialog.
     */
    final CostDetailsActivity activity;

    CostDetailsSwipeListener(CostDetailsActivity costdetailsactivity) {
        activity = costdetailsactivity;
    }

    // a horizontal swipe of more than 20px switches to the next or previous month
    public boolean onTouch(View v, MotionEvent event) {
        System.out.println("listview");
        // ACTION_DOWN only records where the finger started.
        if (event.getAction() == 0) {
            activity.touchDownX = event.getX();
        } else if (event.getAction() == 1) {
            // ACTION_UP: the end x is kept on the activity, and the two checks below compare it
            // with the start x.
            activity.touchUpX = event.getX();
            // Leftward movement, e.g. 300 to 250 is 50 > 20, moves forward one month.
            if (activity.touchDownX - activity.touchUpX > 20F) {
                System.out.println("");
                // No next label means the newest month is already shown; nothing is requested.
                if (!TextUtils.isEmpty(activity.nextMonthText.getText().toString())) {
                    // A new month always starts again from the first page.
                    activity.pageIndex = 1;
                    activity.monthOffset++;
                    activity.loadingDialog = new LoadingDialog(activity);
                    activity.loadingDialog.show();
                    // Detail mode sends year and selected month as separate fields; the other mode
                    // sends start and end dates.
                    if (activity.detailMode) {
                        ApiClient.queryCostDetails(activity, ICallApplication.accountNumber, (new StringBuilder()).append(activity.pageIndex).toString(), (new StringBuilder()).append(activity.pageSize).toString(), AppUtils.getYear(activity.monthOffset), AppUtils.getYear(activity.monthOffset), activity.getSelectedMonth(), activity.getSelectedMonth(), "", AppUtils.getLastDay(activity.monthOffset), activity.dataHandler);
                    } else {
                        // Dates are year from monthOffset, month from getSelectedMonth, and day 01
                        // or the offset's last day, e.g. Y-M-01 to Y-M-31 for a 31-day month.
                        ApiClient.queryCostRecords((new StringBuilder()).append(activity.pageIndex).toString(), (new StringBuilder()).append(activity.pageSize).toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(activity.monthOffset)))).append("-").append(activity.getSelectedMonth()).append("-").append("01").toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(activity.monthOffset)))).append("-").append(activity.getSelectedMonth()).append("-").append(AppUtils.getLastDay(activity.monthOffset)).toString(), (new StringBuilder()).append(ICallApplication.accountNumber).toString(), activity.dataHandler);
                    }
                    // The check runs on the label text from before the swipe; a match with offset
                    // -1 means the new month is AppUtils' current one, so the next label is
                    // emptied.
                    if (activity.currentMonthText.getText().toString().equals((new StringBuilder(String.valueOf(AppUtils.getYear(-1)))).append("").append(AppUtils.getMonth(-1)).append("").toString())) {
                        activity.prevMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(-1)))).append("").toString());
                        activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getCurrentYear()))).append("").append(AppUtils.getCurrentMonth()).append("").toString());
                        activity.nextMonthText.setText("");
                    } else {
                        // Labels for any other month are derived from the updated monthOffset and
                        // its two neighbours.
                        activity.prevMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(activity.monthOffset - 1)))).append("").toString());
                        activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getYear(activity.monthOffset)))).append("").append(AppUtils.getMonth(activity.monthOffset)).append("").toString());
                        activity.nextMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(activity.monthOffset + 1)))).append("").toString());
                    }
                }
            }
            // Rightward movement of more than 20px steps back one month under the same rules.
            if (activity.touchUpX - activity.touchDownX > 20F) {
                System.out.println("");
                // An empty previous label means no earlier month is offered.
                if (!TextUtils.isEmpty(activity.prevMonthText.getText().toString())) {
                    activity.pageIndex = 1;
                    activity.monthOffset--;
                    activity.loadingDialog = new LoadingDialog(activity);
                    activity.loadingDialog.show();
                    if (activity.detailMode) {
                        ApiClient.queryCostDetails(activity, ICallApplication.accountNumber, (new StringBuilder()).append(activity.pageIndex).toString(), (new StringBuilder()).append(activity.pageSize).toString(), AppUtils.getYear(activity.monthOffset), AppUtils.getYear(activity.monthOffset), activity.getSelectedMonth(), activity.getSelectedMonth(), "", AppUtils.getLastDay(activity.monthOffset), activity.dataHandler);
                    } else {
                        ApiClient.queryCostRecords((new StringBuilder()).append(activity.pageIndex).toString(), (new StringBuilder()).append(activity.pageSize).toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(activity.monthOffset)))).append("-").append(activity.getSelectedMonth()).append("-").append("01").toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(activity.monthOffset)))).append("-").append(activity.getSelectedMonth()).append("-").append(AppUtils.getLastDay(activity.monthOffset)).toString(), (new StringBuilder()).append(ICallApplication.accountNumber).toString(), activity.dataHandler);
                    }
                    // Moving back from the offset -10 month reaches offset -11, the earliest one,
                    // so the previous label is cleared.
                    if (activity.currentMonthText.getText().toString().equals((new StringBuilder(String.valueOf(AppUtils.getYear(-10)))).append("").append(AppUtils.getMonth(-10)).append("").toString())) {
                        activity.prevMonthText.setText("");
                        activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getYear(-11)))).append("").append(AppUtils.getMonth(-11)).append("").toString());
                        activity.nextMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(-10)))).append("").toString());
                    } else {
                        activity.prevMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(activity.monthOffset - 1)))).append("").toString());
                        activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getYear(activity.monthOffset)))).append("").append(AppUtils.getMonth(activity.monthOffset)).append("").toString());
                        activity.nextMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(activity.monthOffset + 1)))).append("").toString());
                    }
                }
            }
        } else if (event.getAction() == 2) ;
        // Consuming every event keeps ACTION_UP delivered to this listener and overrides the
        // view's own touch handling.
        return true;
    }
}
