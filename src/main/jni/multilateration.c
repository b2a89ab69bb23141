/*
 * libindoorssdk: the native part of INMultilateration.
 * getPositionFromRadioPoints(x[], y[], d[]) returns {x, y}: the point whose distances to the given
 * points best match d (least squares). It starts from the centroid weighted by 1/d and refines with
 * damped Gauss-Newton steps. One point gives that point. Empty or unequal arrays give an empty array.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

static void solve(const double *x, const double *y, const double *d, int n, double *px, double *py) {
    double sw = 0, cx = 0, cy = 0;
    for (int i = 0; i < n; i++) {
        double w = 1.0 / (fabs(d[i]) + 1e-6);
        sw += w; cx += w * x[i]; cy += w * y[i];
    }
    cx /= sw; cy /= sw;
    if (n < 2) { *px = cx; *py = cy; return; }

    double lambda = 1e-3;
    for (int it = 0; it < 100; it++) {
        /* normal equations J^T J dp = -J^T r with r_i = |p - p_i| - d_i */
        double a = 0, b = 0, c = 0, gx = 0, gy = 0, cost = 0;
        for (int i = 0; i < n; i++) {
            double dx = cx - x[i], dy = cy - y[i], r = sqrt(dx * dx + dy * dy);
            if (r < 1e-9) continue;
            double jx = dx / r, jy = dy / r, res = r - fabs(d[i]);
            a += jx * jx; b += jx * jy; c += jy * jy;
            gx += jx * res; gy += jy * res; cost += res * res;
        }
        double det = (a + lambda) * (c + lambda) - b * b;
        if (fabs(det) < 1e-12) break;
        double sx = -((c + lambda) * gx - b * gy) / det;
        double sy = -((a + lambda) * gy - b * gx) / det;
        double nx = cx + sx, ny = cy + sy, ncost = 0;
        for (int i = 0; i < n; i++) {
            double r = sqrt((nx - x[i]) * (nx - x[i]) + (ny - y[i]) * (ny - y[i])) - fabs(d[i]);
            ncost += r * r;
        }
        if (ncost <= cost) {
            cx = nx; cy = ny; lambda *= 0.3;
            if (fabs(sx) + fabs(sy) < 1e-9) break;
        } else {
            lambda *= 10;
        }
    }
    *px = cx; *py = cy;
}

JNIEXPORT jdoubleArray JNICALL
Java_pro_melvilio_indoorssdk_math_INMultilateration_getPositionFromRadioPoints(
        JNIEnv *env, jobject self, jdoubleArray jx, jdoubleArray jy, jdoubleArray jd) {
    int n = (jx && jy && jd) ? (*env)->GetArrayLength(env, jx) : 0;
    if (n == 0 || (*env)->GetArrayLength(env, jy) != n || (*env)->GetArrayLength(env, jd) != n) {
        return (*env)->NewDoubleArray(env, 0);
    }
    double *x = (*env)->GetDoubleArrayElements(env, jx, NULL);
    double *y = (*env)->GetDoubleArrayElements(env, jy, NULL);
    double *d = (*env)->GetDoubleArrayElements(env, jd, NULL);
    double p[2];
    solve(x, y, d, n, &p[0], &p[1]);
    (*env)->ReleaseDoubleArrayElements(env, jx, x, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, jy, y, JNI_ABORT);
    (*env)->ReleaseDoubleArrayElements(env, jd, d, JNI_ABORT);
    jdoubleArray out = (*env)->NewDoubleArray(env, 2);
    (*env)->SetDoubleArrayRegion(env, out, 0, 2, p);
    return out;
}
