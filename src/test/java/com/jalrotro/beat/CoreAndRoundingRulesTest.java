/*
 * Checks NewCore's two calculations on worked cases, including the all-zero Event they give when
 * no event is expected or the odd is below 1, and AppUtils' rounding at its half-up and round-down
 * boundaries.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;

import com.jalrotro.beat.core.Event;
import com.jalrotro.beat.core.NewCore;
import com.jalrotro.beat.utility.AppUtils;

import org.junit.Test;

public class CoreAndRoundingRulesTest extends JobTest {

    /**
     * Tolerance for computed values; the rounding checks use 0, since their results must be exact.
     */
    private static final double EPS = 1e-9;

    private static void assertEvent(Event e, double yield, double stake, double profit) {
        assertEquals("yield", yield, e.getYield(), EPS);
        assertEquals("stake", stake, e.getStake(), EPS);
        assertEquals("profit", profit, e.getProfit(), EPS);
    }

    @Test
    public void resolveWithBetGivesYieldStakeAndProfit() {
        NewCore core = new NewCore();
        assertEvent(core.resolveWithBet(1, 1, 2, 2, 1), 2, 1, 1);
        assertEvent(core.resolveWithBet(2, 1, 2, 2, 1), 4.0 / 3, 1.0 / 3, 1.0 / 3);
        // next odd 3, others 2: G = (1 + 2 * 0.5) / 3, stake share 1 - 0.5 / G = 1/4 of 100, profit 25 * (3 - 1)
        assertEvent(core.resolveWithBet(2, 1, 3, 2, 100), 1.5, 25, 50);
        assertEvent(core.resolveWithBet(3, 0, 2, 2, 100), 0, 0, 0);
        // odd 0.5 gives yield 0.5 < 1
        assertEvent(core.resolveWithBet(1, 1, 0.5, 0.5, 100), 0, 0, 0);
    }

    @Test
    public void resolveGivesYieldAndTheCashTimesIt() {
        // resolve leaves the stake at 0 and returns cash times yield as profit: 90 × 4/3 = 120.
        NewCore core = new NewCore();
        // (events, expected, average odd, cash)
        assertEvent(core.resolve(2, 1, 2, 90), 4.0 / 3, 0, 120);
        assertEvent(core.resolve(4, 0, 2, 90), 0, 0, 0);
        assertEvent(core.resolve(1, 1, 0.5, 90), 0, 0, 0);
    }

    @Test
    public void amountsAreRoundedAsTheJobsNeed() {
        assertEquals(2.68, AppUtils.round(2.675), 0);
        // 1.005 is stored slightly below itself, but BigDecimal.valueOf reads its shortest text
        // "1.005", so half up still gives 1.01.
        assertEquals(1.01, AppUtils.roundValue(1.005), 0);
        // Half up rounds away from zero, so negatives mirror positives.
        assertEquals(-1.01, AppUtils.roundAmount(-1.005), 0);
        assertEquals(18.51, AppUtils.roundDown(18.519), 0);
        assertEquals(0.29, AppUtils.roundDown(0.29), 0);
        assertEquals(13.0, AppUtils.roundPerfect(12.5), 0);
        assertEquals(12.0, AppUtils.roundPerfect(12.49), 0);
        assertEquals(33.34, AppUtils.roundDecimal(33.335), 0);
        // assertEquals counts NaN equal to NaN, so this checks that NaN passes through unchanged.
        assertEquals(Double.NaN, AppUtils.round(Double.NaN), 0);
    }
}
