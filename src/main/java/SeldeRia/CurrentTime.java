/*
 * Formats the current time and, once initialized, pushes the local date-time to every registered
 * display on each tick of a Swing timer. initialize builds the four static formatters and starts
 * the timer, so the static formatting methods need it to have run at least once. shutdown only
 * stops the timer.
 */
package SeldeRia;

import Application.LoadableComponentInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.Timer;

public class CurrentTime implements ActionListener, LoadableComponentInterface{

    /**
     * Interval in milliseconds, about three ticks per second, so a shown second lags the clock by
     * at most about a third of a second.
     */
    private static final int refreshRate = 333;

    public enum TIME_FORMAT { TIME_LOCAL, TIME_UTC }

    /**
     * Static and shared by all instances; each call to initialize replaces them.
     */
    private static DateFormat dfm_local;
    private static DateFormat dfm_utc;
    private static DateFormat tfm_local;
    private static DateFormat tfm_utc;

    private Timer timer;

    private List<SeldeRiaInterface> displayList = new ArrayList<>();

    @Override
    public String getLoadingComponentsName(){
        return "Current Time Module Initialized.";
    }

    @Override
    public List<LoadableComponentInterface> initialize() {
        // The pattern gives year-month-day, 24-hour time to the second, and the time-zone name.
        dfm_local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        dfm_local.setTimeZone(TimeZone.getDefault());

        dfm_utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        dfm_utc.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Time of day only, wrapped in square brackets.
        tfm_local = new SimpleDateFormat("[HH:mm:ss z]");
        tfm_local.setTimeZone(TimeZone.getDefault());

        tfm_utc = new SimpleDateFormat("[HH:mm:ss z]");
        tfm_utc.setTimeZone(TimeZone.getTimeZone("UTC"));

        timer = new Timer(refreshRate, this);
        timer.start();

        // Returns null rather than a list, because no further components are loaded.
        return null;
    }

    @Override
    public void shutdown() {
        timer.stop();
    }

    public CurrentTime(){

    }

    /**
     * javax.swing.Timer fires on the event dispatch thread. The string is formatted anew for each
     * display, so two displays can differ if a second boundary passes during the loop.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        for(SeldeRiaInterface d : displayList){
            d.setCurrentTime(getCurrentDateString(TIME_FORMAT.TIME_LOCAL));
        }
    }

    public void registerSeldeRia(SeldeRiaInterface display){
        displayList.add(display);
    }

    /**
     * Both enum values are handled inside the switch, and the line after it defaults to UTC. A
     * null format throws NullPointerException at the switch.
     */
    public static String getCurrentTimeOnly(TIME_FORMAT format) {
        switch(format ){
            case TIME_LOCAL:  return tfm_local.format(new Date());
            case TIME_UTC:    return tfm_utc.format(new Date());
        }
        return tfm_utc.format(new Date());
    }

    public static String getCurrentDateString(TIME_FORMAT format){
        switch(format){
            case TIME_LOCAL:  return dfm_local.format( new Date() );
            case TIME_UTC:    return dfm_utc.format( new Date() );
        }
        return dfm_utc.format( new Date() );
    }

    /**
     * The Timestamp is formatted as a Date to whole seconds; the pattern has no fraction field, so
     * nanoseconds are dropped.
     */
    public static String formatDateString(Timestamp date, TIME_FORMAT format){
        switch(format){
            case TIME_LOCAL:  return dfm_local.format( date );
            case TIME_UTC:    return dfm_utc.format( date );
        }
        return dfm_utc.format( date );
    }

}
