package com.welrarix.chartlibrary.events;

/**
 * Moves one series of a DPieView to a new value after a delay. Built with DEvent.Builder.
 */
public class DEvent {

    private final float endPosition;
    private final int index;
    private final long delay;

    private DEvent(Builder builder) {
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public static class Builder {
        private final float endPosition;
        private int index = 0;
        private long delay = 0;

        /** @param endPosition the value the series moves to */
        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        /** The series, as returned by DPieView.addSeries. */
        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        /** Milliseconds before the move starts. */
        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public DEvent build() {
            return new DEvent(this);
        }
    }
}
