/*
 * Detects a shake from accelerometer events and, when the debug shake setting is on, opens the
 * owner's callback. Each reading counts as accelerating when its magnitude exceeds the threshold.
 * It is appended to a time-ordered queue whose old samples are trimmed. A shake fires once the
 * queue spans enough time with a large enough accelerating share, and the queue is then emptied so
 * one shake fires once. Samples are recycled through a pool instead of allocated per event.
 * register starts the event flow, and unregister removes the listener and clears the queue.
 */
package pellevan.saykit.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener {
    public final ShakeListener owner;
    public Sensor sensor;
    public final ShakeSampleQueue history = new ShakeSampleQueue();
    /**
     * Threshold in m/s²: readings whose magnitude exceeds 13 count as accelerating.
     */
    public int threshold = 13;
    public SensorManager sensorManager;

    public ShakeDetector(ShakeHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        int threshold = this.threshold;
        boolean accelerating;
        // Compares squared magnitude with threshold squared, so no square root is needed: x=y=z=8
        // gives 192 > 169, so the reading is accelerating.
        if ((double) (z * z + (y * y + x * x)) > threshold * threshold) {
            accelerating = true;
        } else {
            accelerating = false;
        }
        long timestamp = event.timestamp;
        ShakeSampleQueue queue = this.history;
        // event.timestamp is in nanoseconds, so 500000000 is 0.5 s.
        long cutoff = timestamp - 500000000L;
        int size;
        // Drop samples older than 0.5 s while at least four remain.
        while (true) {
            size = queue.size;
            if (size < 4) {
                break;
            }
            ShakeSample oldest = queue.oldest;
            // Stops at the first sample inside the window, since the queue is ordered oldest
            // first.
            if (oldest == null || cutoff - oldest.timestamp <= 0L) {
                break;
            }
            if (oldest.accelerating) {
                queue.acceleratingCount--;
            }
            size--;
            queue.size = size;
            if ((queue.oldest = oldest.next) == null) {
                queue.newest = null;
            }
            ShakeSamplePool pool = queue.pool;
            // Removed samples are pushed onto the pool's free list for reuse instead of being
            // discarded.
            oldest.next = pool.head;
            pool.head = oldest;
        }
        ShakeSamplePool pool = queue.pool;
        // Reuses a pooled sample when one exists, otherwise allocates a new one.
        ShakeSample sample = pool.head;
        if (sample == null) {
            sample = new ShakeSample();
        } else {
            pool.head = sample.next;
        }
        sample.timestamp = timestamp;
        sample.accelerating = accelerating;
        sample.next = null;
        ShakeSample last = queue.newest;
        // Appends at the tail; on an empty queue the sample becomes both newest and oldest.
        if (last != null) {
            last.next = sample;
        }
        queue.newest = sample;
        if (queue.oldest == null) {
            queue.oldest = sample;
        }
        // size holds the count left after trimming, so adding one gives the new length.
        queue.size = size + 1;
        if (accelerating) {
            queue.acceleratingCount++;
        }
        // A shake: the window spans at least 0.25 s and three quarters of its samples are accelerating.
        ShakeSample newest = queue.newest;
        if (newest != null) {
            ShakeSample oldest = queue.oldest;
            if (oldest != null && newest.timestamp - oldest.timestamp >= 250000000L) {
                int acceleratingCount = queue.acceleratingCount;
                int sampleCount = queue.size;
                // (n>>1)+(n>>2) is about three quarters, each part rounded down: n=10 needs 5+2=7
                // accelerating samples, and n=4 needs 3.
                if (acceleratingCount >= (sampleCount >> 1) + (sampleCount >> 2)) {
                    // Empties the queue into the pool before notifying, so the next shake needs a
                    // fresh window of samples.
                    while (true) {
                        ShakeSample head = queue.oldest;
                        if (head == null) {
                            break;
                        }
                        queue.oldest = head.next;
                        ShakeSamplePool samplePool = queue.pool;
                        head.next = samplePool.head;
                        samplePool.head = head;
                    }
                    queue.newest = null;
                    queue.size = 0;
                    queue.acceleratingCount = 0;
                    ShakeHandler handler = (ShakeHandler) this.owner;
                    // The queue has already been cleared even when this setting is off; the
                    // callback runs only when the setting is on and a callback is set.
                    if (handler.dependencies.getDebugSettings().shakeEnabled.getValue()) {
                        ShakeCallback callback = handler.callback;
                        if (callback != null) {
                            callback.host.open(callback.state);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Does nothing while a sensor is held. If the device has no accelerometer (type 1), sensor
     * stays null and no listener is registered, so a later call tries again.
     */
    public final void register(SensorManager sensorManager) {
        if (this.sensor == null) {
            Sensor defaultSensor = sensorManager.getDefaultSensor(1);
            this.sensor = defaultSensor;
            if (defaultSensor != null) {
                this.sensorManager = sensorManager;
                // Rate 3 is SENSOR_DELAY_NORMAL.
                sensorManager.registerListener(this, defaultSensor, 3);
            }
        }
    }

    /**
     * Acts only after register found a sensor. It clears the queue so stale samples cannot combine
     * with later ones, unregisters, and drops both references so register can run again.
     */
    public final void unregister() {
        if (this.sensor != null) {
            ShakeSampleQueue queue = this.history;
            while (true) {
                ShakeSample sample = queue.oldest;
                if (sample == null) {
                    break;
                }
                queue.oldest = sample.next;
                ShakeSamplePool pool = queue.pool;
                sample.next = pool.head;
                pool.head = sample;
            }
            queue.newest = null;
            queue.size = 0;
            queue.acceleratingCount = 0;
            SensorManager sensorManager = this.sensorManager;
            sensorManager.getClass();
            sensorManager.unregisterListener(this, this.sensor);
            this.sensorManager = null;
            this.sensor = null;
        }
    }
}
