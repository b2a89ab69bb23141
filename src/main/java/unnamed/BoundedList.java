/*
 * A sliding window over the last capacity floats: add drops the oldest value once full, appends
 * the new one and rescans the window for maxValue and minValue, while average sums the window.
 * addValue, getValue and getDistance only forward to add and average. add and average lock on the
 * instance.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps the last few values (distances, floor indices, headings) and gives their average and
 * range.
 */
public class BoundedList {
    private final int capacity;
    private final ArrayDeque<Float> values = new ArrayDeque<>();
    public float maxValue;
    public float minValue;

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(float value) {
        // Capacity must be at least 1; at 0 the first add calls removeFirst on an empty deque,
        // which throws NoSuchElementException. With capacity 3, adding 1, 2, 3, 4 leaves 2, 3, 4.
        if (values.size() >= capacity) values.removeFirst();
        values.addLast(value);
        // Resetting both to the new value before the scan drops any extreme that just left the
        // window.
        maxValue = minValue = value;
        for (float v : values) {
            maxValue = Math.max(maxValue, v);
            minValue = Math.min(minValue, v);
        }
    }

    /**
     * 0 while empty.
     */
    public synchronized float average() {
        if (values.isEmpty()) return 0.0F;
        float sum = 0.0F;
        for (float value : values) sum += value;
        // For the window 2, 3, 4 this gives 9 / 3 = 3.
        return sum / values.size();
    }

    public void addValue(float value) {
        add(value);
    }

    public float getValue() {
        return average();
    }

    public double getDistance() {
        return average();
    }
}
