package com.jalrotro.beat.data;

/**
 * Global helper class to store game state values
 */
public class GameState {
    //selected program index value
    private static int selectedIndex;
    //player count value
    private static int playerCount;
    //dealer card count value
    private static int dealerCards;
    //player card count
    private static int playerCards;
    //deck size
    private static int deckSize;
    //current bankroll
    private static double bankroll;
    //stake: the progression's initial cash (cassa_init)
    private static double stake;
    //player payout
    private static double payout;

    //odd of the newest event
    private static double lastBet;
    //net win (vinc_tot_net)
    private static double lastResult;
    //yield (rend)
    private static double lastPayout;
    //expected total win (vinc_tot_att)
    private static double totalWinnings;
    //current program name
    private static String progName;
    //end of play
    private static boolean gameOver;

    /**
     * CalculateTask subtracts dealerCards from this value, and playerCards from deckSize. No
     * setter checks either pair, so both must be set consistently before a calculation.
     */
    public static int getPlayerCount() {
        return playerCount;
    }

    public static void setBankroll(double bnkrll) {
        bankroll = bnkrll;
    }

    public static void setPlayerCount(int plyrCnt) {
        playerCount = plyrCnt;
    }

    public static void setProgName(String progntn) {
        progName = progntn;
    }

    public static void setGameOver(boolean gameOver) {
        GameState.gameOver = gameOver;
    }

    public static int getDeckSize() {
        return deckSize;
    }

    public static void setStake(double stk) {
        stake = stk;
    }

    public static void setDeckSize(int deckSize) {
        GameState.deckSize = deckSize;
    }

    /**
     * The bankroll scales the native stake and is also the full-stake test that chooses decimal
     * rounding in perfect mode.
     */
    public static double getBankroll() {
        return bankroll;
    }

    public static void setPayout(double payout) {
        GameState.payout = payout;
    }

    public static void setDealerCards(int dealerCards) {
        GameState.dealerCards = dealerCards;
    }

    public static double getStake() {
        return stake;
    }

    public static void setTotalWinnings(double totalWinnings) {
        GameState.totalWinnings = totalWinnings;
    }

    /**
     * The parameter name differs from the field; the value is stored as playerCards.
     */
    public static void setPlayerCards(int fixedCards) {
        GameState.playerCards = fixedCards;
    }

    public static double getPayout() {
        return payout;
    }

    public static void setLastBet(double lastBet) {
        GameState.lastBet = lastBet;
    }

    public static double getLastBet() {
        return lastBet;
    }

    public static void setSelectedIndex(int selectedIndex) {
        GameState.selectedIndex = selectedIndex;
    }

    public static int getDealerCards() {
        return dealerCards;
    }

    public static void setLastResult(double lastResult) {
        GameState.lastResult = lastResult;
    }

    public static int getPlayerCards() {
        return playerCards;
    }

    public static void setLastPayout(double lastPayout) {
        GameState.lastPayout = lastPayout;
    }

    public static boolean isGameOver() {
        return gameOver;
    }

    public static double getTotalWinnings() {
        return totalWinnings;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Null until setProgName is called.
     */
    public static String getProgName() {
        return progName;
    }


}
