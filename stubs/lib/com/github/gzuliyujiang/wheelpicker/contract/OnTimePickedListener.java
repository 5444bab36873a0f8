// Stand-in for the wheel picker library's time-picked callback (com.github.gzuliyujiang.wheelpicker
// is not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {

    void onTimePicked(int hour, int minute, int second);
}
