/*
 * Returns 1.0 unless the first visible index is 0. In that case the result follows the scroll
 * offset relative to threshold, with bounds 0 and 1 passed to kotlin.ranges.d_2.f.
 */
package ads.listing;

import N.Q_2;

import kotlin.jvm.functions.Function0;

public final class ScrollAlphaProvider implements Function0 {
    public final Q_2 scrollState;
    public final float threshold;

    public ScrollAlphaProvider(Q_2 scrollState, float threshold) {
        this.scrollState = scrollState;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        Q_2 scrollState = this.scrollState;
        int scrollOffset = scrollState.b_5.b.J();
        int firstVisibleIndex = scrollState.g();
        float alpha = 1.0f;
        if (firstVisibleIndex == 0) {
            float threshold = this.threshold;
            // 1 - (threshold - offset) / threshold equals offset / threshold; for example,
            // threshold 200 and offset 50 give 1 - 150/200 = 0.25.
            alpha = kotlin.ranges.d_2.f(1.0f - (threshold - scrollOffset) / threshold, 0.0f, 1.0f);
        }
        return alpha;
    }
}
