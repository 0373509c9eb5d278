// Stand-in for the picker library's TimePickerView (com.bigkoo.pickerview): picks a date and/or a time of day within
// a range (Android's date and time dialogs, one after the other) and hands the chosen date to the listener.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show(View v) {
        final Calendar chosen = (Calendar) builder.date.clone();
        chosen.set(Calendar.SECOND, 0);
        final boolean[] type = builder.type;
        final Runnable pickTime = new Runnable() {
            @Override
            public void run() {
                if (!type[3] && !type[4]) {
                    builder.listener.onTimeSelect(chosen.getTime(), v);
                    return;
                }
                new TimePickerDialog(builder.context, (picker, hour, minute) -> {
                    chosen.set(Calendar.HOUR_OF_DAY, hour);
                    chosen.set(Calendar.MINUTE, minute);
                    builder.listener.onTimeSelect(chosen.getTime(), v);
                }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true).show();
            }
        };
        if (!type[0] && !type[1] && !type[2]) {
            pickTime.run();
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(builder.context, (picker, year, month, day) -> {
            chosen.set(year, month, day);
            pickTime.run();
        }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        if (builder.start != null) dialog.getDatePicker().setMinDate(builder.start.getTimeInMillis());
        if (builder.end != null) dialog.getDatePicker().setMaxDate(builder.end.getTimeInMillis());
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date = Calendar.getInstance();
        private Calendar start;
        private Calendar end;
        private boolean centerLabel;
        private int dividerColor;
        private int contentSize;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
