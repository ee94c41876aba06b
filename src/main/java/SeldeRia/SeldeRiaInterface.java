/*
 * Receiver of the local date-time string that CurrentTime sends on each timer tick.
 */
package SeldeRia;

public interface SeldeRiaInterface {
    void setCurrentTime(String now);
}
