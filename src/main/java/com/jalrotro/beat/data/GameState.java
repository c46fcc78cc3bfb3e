package com.jalrotro.beat.data;

/**
 * Global helper class to store the open progression's values
 */
public class GameState {
    //id of the open progression
    private static int progId;
    //total events (n_tot_event)
    private static int totEvents;
    //events played (n_tot_event_avv)
    private static int totEventsHappened;
    //events won (n_pred_event_avv)
    private static int predEventsHappened;
    //expected events (n_pred_event)
    private static int predEvents;
    //current cash (cassa)
    private static double cash;
    //the progression's initial cash (cassa_init)
    private static double initialCash;
    //average odd (avg_odd)
    private static double avgOdd;

    //odd of the newest event
    private static double odd;
    //net win (vinc_tot_net)
    private static double totalNetWin;
    //yield (rend)
    private static double rend;
    //expected total win (vinc_tot_att)
    private static double totalExpectedWin;
    //current progression name
    private static String progName;
    //the totals need recomputing after an event was undone
    private static boolean needsRendUpdate;

    /**
     * CalculateTask subtracts totEventsHappened from this value, and predEventsHappened from
     * predEvents. No setter checks either pair, so both must be set consistently before a
     * calculation.
     */
    public static int getTotEvents() {
        return totEvents;
    }

    public static void setCash(double cash) {
        GameState.cash = cash;
    }

    public static void setTotEvents(int totEvents) {
        GameState.totEvents = totEvents;
    }

    public static void setProgName(String progName) {
        GameState.progName = progName;
    }

    public static void setNeedsRendUpdate(boolean needsRendUpdate) {
        GameState.needsRendUpdate = needsRendUpdate;
    }

    public static int getPredEvents() {
        return predEvents;
    }

    public static void setInitialCash(double initialCash) {
        GameState.initialCash = initialCash;
    }

    public static void setPredEvents(int predEvents) {
        GameState.predEvents = predEvents;
    }

    /**
     * The cash scales the native stake and is also the full-stake test that chooses decimal
     * rounding in perfect mode.
     */
    public static double getCash() {
        return cash;
    }

    public static void setAvgOdd(double avgOdd) {
        GameState.avgOdd = avgOdd;
    }

    public static void setTotEventsHappened(int totEventsHappened) {
        GameState.totEventsHappened = totEventsHappened;
    }

    public static double getInitialCash() {
        return initialCash;
    }

    public static void setTotalExpectedWin(double totalExpectedWin) {
        GameState.totalExpectedWin = totalExpectedWin;
    }

    public static void setPredEventsHappened(int predEventsHappened) {
        GameState.predEventsHappened = predEventsHappened;
    }

    public static double getAvgOdd() {
        return avgOdd;
    }

    public static void setOdd(double odd) {
        GameState.odd = odd;
    }

    public static double getOdd() {
        return odd;
    }

    public static void setProgId(int progId) {
        GameState.progId = progId;
    }

    public static int getTotEventsHappened() {
        return totEventsHappened;
    }

    public static void setTotalNetWin(double totalNetWin) {
        GameState.totalNetWin = totalNetWin;
    }

    public static int getPredEventsHappened() {
        return predEventsHappened;
    }

    public static void setRend(double rend) {
        GameState.rend = rend;
    }

    public static boolean needsRendUpdate() {
        return needsRendUpdate;
    }

    public static double getTotalExpectedWin() {
        return totalExpectedWin;
    }

    public static int getProgId() {
        return progId;
    }

    /**
     * Null until setProgName is called.
     */
    public static String getProgName() {
        return progName;
    }


}
