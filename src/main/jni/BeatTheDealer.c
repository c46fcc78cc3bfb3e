/*
 * Native core of com.jalrotro.beat.core.NewCore.
 *
 * rc events remain, r of them still to be won; q is the odd of the next event, p the average
 * odd of the others. T(n, k) is the chance of at least k wins in n events each won with
 * chance 1/p. With G = (T(rc-1, r-1) + (q-1) * T(rc-1, r)) / q:
 *   resa    = 1 / G (0 when G is 0): the factor by which the cash grows once r events are won;
 *   puntata = 1 - T(rc-1, r) / G: the share of the cash to stake on the next event.
 */
#include <jni.h>
#include <stdlib.h>

/* T(n, k) by the recurrence T(m, j) = w T(m-1, j-1) + (1-w) T(m-1, j), w = 1/p. */
static double at_least(long n, long k, double p)
{
    double w = 1.0 / p, res;
    long m, j;
    double *t;

    if (k <= 0)
        return 1.0;
    if (k > n)
        return 0.0;
    t = malloc((size_t)(k + 1) * sizeof(double));
    if (t == NULL)
        return 0.0;
    /* t[j] = T(m, j) for j = 0..k, starting from m = 0. */
    t[0] = 1.0;
    for (j = 1; j <= k; j++)
        t[j] = 0.0;
    for (m = 1; m <= n; m++)
        for (j = (m < k ? m : k); j >= 1; j--)
            t[j] = w * t[j - 1] + (1.0 - w) * t[j];
    res = t[k];
    free(t);
    return res;
}

static double g_value(long rc, long r, double q, double p)
{
    return (at_least(rc - 1, r - 1, p) + (q - 1.0) * at_least(rc - 1, r, p)) / q;
}

JNIEXPORT jdouble JNICALL Java_com_jalrotro_beat_core_NewCore_resa(JNIEnv *env, jobject obj,
        jlong rc, jlong r, jdouble q, jdouble p)
{
    double g = g_value(rc, r, q, p);
    return g == 0.0 ? 0.0 : 1.0 / g;
}

JNIEXPORT jdouble JNICALL Java_com_jalrotro_beat_core_NewCore_puntata(JNIEnv *env, jobject obj,
        jlong rc, jlong r, jdouble q, jdouble p)
{
    double g = g_value(rc, r, q, p);
    return g == 0.0 ? 0.0 : 1.0 - at_least(rc - 1, r, p) / g;
}
