/*
 * Turns a horizontal swipe into a month change for CostDetailsActivity, reaching all state through
 * the adapter's activity field. A down event stores the start x. The lift event compares it with
 * the end x, and a swipe past the threshold resets paging, moves monthOffset, shows a loading
 * dialog and asks ApiClient for that month, with the reply going to the activity's dataHandler.
 * The three month labels are then rewritten, and an empty label is what stops navigation at either
 * end.
 */
package com.lorvario.icallctrip.more.account;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.AppUtils;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

class CostDetailsInnerSwipeListener implements View.OnTouchListener {

    /**
     * Adapter whose activity holds all the swipe, paging and label state; this listener keeps none
     * of its own.
     */
    final CostDetailsActivity.CostAdapter owner;

    CostDetailsInnerSwipeListener(CostDetailsActivity.CostAdapter adapter) {
        owner = adapter;
    }

    // a horizontal swipe of more than 20px switches to the next or previous month
    public boolean onTouch(View v, MotionEvent event) {
        System.out.println("listview");
        // Action 0 is MotionEvent.ACTION_DOWN; only the start x is stored, to be compared when the
        // finger lifts.
        if (event.getAction() == 0) {
            owner.activity.touchDownX = event.getX();
        } else if (event.getAction() == 1) {
            // Action 1 is ACTION_UP; both direction checks below use the same pair of x values, so
            // at most one of them can pass.
            owner.activity.touchUpX = event.getX();
            // Finger moved left, e.g. down 300 and up 250 gives 50 > 20, so monthOffset advances
            // by one.
            if (owner.activity.touchDownX - owner.activity.touchUpX > 20F) {
                System.out.println("");
                // An empty next-month label marks the latest reachable month, so the swipe is
                // ignored and no request is sent.
                if (!TextUtils.isEmpty(owner.activity.nextMonthText.getText().toString())) {
                    // Paging restarts at page 1 because the list now belongs to a different month.
                    owner.activity.pageIndex = 1;
                    owner.activity.monthOffset++;
                    // Each swipe stores a new dialog on the activity, so the field refers to the
                    // dialog for the newest request.
                    owner.activity.loadingDialog = new LoadingDialog(owner.activity);
                    owner.activity.loadingDialog.show();
                    // detailMode picks the endpoint: the detail query takes year, month and last
                    // day as separate values, the records query takes a date range.
                    if (owner.activity.detailMode) {
                        ApiClient.queryCostDetails(owner.activity, ICallApplication.accountNumber, (new StringBuilder()).append(owner.activity.pageIndex).toString(), (new StringBuilder()).append(owner.activity.pageSize).toString(), AppUtils.getYear(owner.activity.monthOffset), AppUtils.getYear(owner.activity.monthOffset), owner.activity.getSelectedMonth(), owner.activity.getSelectedMonth(), "", AppUtils.getLastDay(owner.activity.monthOffset), owner.activity.dataHandler);
                    } else {
                        // The range runs from day 01 to AppUtils' last day for the offset, e.g.
                        // year Y, month M and last day 30 give Y-M-01 to Y-M-30.
                        ApiClient.queryCostRecords((new StringBuilder()).append(owner.activity.pageIndex).toString(), (new StringBuilder()).append(owner.activity.pageSize).toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(owner.activity.monthOffset)))).append("-").append(owner.activity.getSelectedMonth()).append("-").append("01").toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(owner.activity.monthOffset)))).append("-").append(owner.activity.getSelectedMonth()).append("-").append(AppUtils.getLastDay(owner.activity.monthOffset)).toString(), (new StringBuilder()).append(ICallApplication.accountNumber).toString(), owner.activity.dataHandler);
                    }
                    // The current label still shows the month from before the swipe; if it equals
                    // the month for offset -1, the labels jump to AppUtils' current year and month
                    // and the next label is cleared, which blocks further forward swipes.
                    if (owner.activity.currentMonthText.getText().toString().equals((new StringBuilder(String.valueOf(AppUtils.getYear(-1)))).append("").append(AppUtils.getMonth(-1)).append("").toString())) {
                        owner.activity.prevMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(-1)))).append("").toString());
                        owner.activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getCurrentYear()))).append("").append(AppUtils.getCurrentMonth()).append("").toString());
                        owner.activity.nextMonthText.setText("");
                    } else {
                        // Otherwise all three labels come from the new monthOffset: month alone
                        // for the neighbours, year followed directly by month in the centre.
                        owner.activity.prevMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(owner.activity.monthOffset - 1)))).append("").toString());
                        owner.activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getYear(owner.activity.monthOffset)))).append("").append(AppUtils.getMonth(owner.activity.monthOffset)).append("").toString());
                        owner.activity.nextMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(owner.activity.monthOffset + 1)))).append("").toString());
                    }
                }
            }
            // Finger moved right by more than 20px; this mirrors the block above but steps
            // monthOffset back by one.
            if (owner.activity.touchUpX - owner.activity.touchDownX > 20F) {
                System.out.println("");
                // An empty previous-month label marks the earliest reachable month.
                if (!TextUtils.isEmpty(owner.activity.prevMonthText.getText().toString())) {
                    owner.activity.pageIndex = 1;
                    owner.activity.monthOffset--;
                    owner.activity.loadingDialog = new LoadingDialog(owner.activity);
                    owner.activity.loadingDialog.show();
                    if (owner.activity.detailMode) {
                        ApiClient.queryCostDetails(owner.activity, ICallApplication.accountNumber, (new StringBuilder()).append(owner.activity.pageIndex).toString(), (new StringBuilder()).append(owner.activity.pageSize).toString(), AppUtils.getYear(owner.activity.monthOffset), AppUtils.getYear(owner.activity.monthOffset), owner.activity.getSelectedMonth(), owner.activity.getSelectedMonth(), "", AppUtils.getLastDay(owner.activity.monthOffset), owner.activity.dataHandler);
                    } else {
                        ApiClient.queryCostRecords((new StringBuilder()).append(owner.activity.pageIndex).toString(), (new StringBuilder()).append(owner.activity.pageSize).toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(owner.activity.monthOffset)))).append("-").append(owner.activity.getSelectedMonth()).append("-").append("01").toString(), (new StringBuilder(String.valueOf(AppUtils.getYear(owner.activity.monthOffset)))).append("-").append(owner.activity.getSelectedMonth()).append("-").append(AppUtils.getLastDay(owner.activity.monthOffset)).toString(), (new StringBuilder()).append(ICallApplication.accountNumber).toString(), owner.activity.dataHandler);
                    }
                    // A label matching offset -10 means this swipe lands on offset -11, so the
                    // previous label is cleared and no earlier month can be reached.
                    if (owner.activity.currentMonthText.getText().toString().equals((new StringBuilder(String.valueOf(AppUtils.getYear(-10)))).append("").append(AppUtils.getMonth(-10)).append("").toString())) {
                        owner.activity.prevMonthText.setText("");
                        owner.activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getYear(-11)))).append("").append(AppUtils.getMonth(-11)).append("").toString());
                        owner.activity.nextMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(-10)))).append("").toString());
                    } else {
                        owner.activity.prevMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(owner.activity.monthOffset - 1)))).append("").toString());
                        owner.activity.currentMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getYear(owner.activity.monthOffset)))).append("").append(AppUtils.getMonth(owner.activity.monthOffset)).append("").toString());
                        owner.activity.nextMonthText.setText((new StringBuilder(String.valueOf(AppUtils.getMonth(owner.activity.monthOffset + 1)))).append("").toString());
                    }
                }
            }
        } else if (event.getAction() == 2) ;
        // Returning true consumes every event, ACTION_DOWN included, which keeps the later
        // ACTION_UP coming here and keeps the view's own touch handling from running.
        return true;
    }
}
