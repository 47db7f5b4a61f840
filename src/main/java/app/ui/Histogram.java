/*
 * Counts values into named bins, each covering the half-open range from its min bound up to but
 * excluding its max bound. The Builder keeps the bins sorted by min bound, then by max bound, in
 * three parallel lists. build() copies those lists into arrays with zeroed counts. add() then
 * tallies each value, and getBins() reports each bin's count and its share of all values added.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

@Preserved
public class Histogram {
    private final String[] binNames;
	private final double[] maxBounds;
	private final double[] minBounds;
	private final int[] counts;
	private int total;

	private Histogram(final Builder builder) {
		// The three builder lists always have equal length, because Builder.add inserts at the
		// same index in each.
		final int size = builder.maxBounds.size();
		binNames = builder.names.toArray(new String[size]);
		maxBounds = toDoubleArray(builder.maxBounds);
		minBounds = toDoubleArray(builder.minBounds);
		counts = new int[size];
		total = 0;
	}

	private double[] toDoubleArray(final List<Double> list) {
		final double[] values = new double[list.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = list.get(i);
		}
		return values;
	}

	public void add(final double value) {
		total++;
		for (int i = 0; i < minBounds.length; i++) {
			// Overlapping bins each count the value: with bins [0,10) and [5,15), adding 7 raises
			// both. A value outside every bin still raises total.
			if (minBounds[i] <= value && value < maxBounds[i]) {
				counts[i]++;
			}
			// Bins are sorted by min bound, so once the value is below this bin's min, no later
			// bin can hold it.
			if (value < minBounds[i]) {
				break;
			}
		}
	}

	public List<Bin> getBins() {
		final List<Bin> list = new ArrayList<>(binNames.length);
		for (int i = 0; i < binNames.length; i++) {
			// percent is a fraction from 0 to 1, not scaled by 100. Before any add, 0.0/0.0 yields
			// NaN.
			list.add(new Bin(binNames[i], minBounds[i], maxBounds[i], (double) counts[i] / (double) total, counts[i]));
		}
		return list;
	}

	public static class Builder {
        private final List<String> names = new ArrayList<>();
		private final List<Double> maxBounds = new ArrayList<>();
		private final List<Double> minBounds = new ArrayList<>();

		public Builder add(final String name, final double minBound, final double maxBound) {
			int i;
			// Stops at the first bin that should follow the new one. A bin with equal min and max
			// lands after its existing twins, keeping insertion order.
			for (i = 0; i < names.size(); i++) {
				final double existingMin = minBounds.get(i);
				final double existingMax = maxBounds.get(i);

				if (minBound < existingMin // places this item in order of minBound
						|| (existingMin == minBound && maxBound < existingMax)) { // or in order of maxBound
					break;
				}
			}
			names.add(i, name);
			minBounds.add(i, minBound);
			maxBounds.add(i, maxBound);
			return this;
		}

		public Histogram build() {
			return new Histogram(this);
		}
	}

	public static class Bin {
		public final String name;
		public final double minBound;
		public final double maxBound;
		public final double percent;
		public final int count;
		public Bin(final String name, final double minBound, final double maxBound, final double percent,
                   final int count) {
			this.name = name;
			this.minBound = minBound;
			this.maxBound = maxBound;
			this.percent = percent;
			this.count = count;
		}
		@Override
		public boolean equals(final Object o) {
			if (!(o instanceof Bin)) {
				return false;
			}
			final Bin other = (Bin) o;
			// Double.compare treats two NaN percents as equal, so bins read before any add can
			// still match.
			return ObjectHelpers.equal(name, other.name)
					&& maxBound == other.maxBound
					&& minBound == other.minBound
					&& count == other.count
					&& Double.compare(percent, other.percent) == 0;
		}
		@Override
		public int hashCode() { return ObjectHelpers.hashCodeOf(name, maxBound, minBound, percent, count); }
		@Override
		public String toString() {
			return ObjectHelpers.toStringHelper(this)
					.add("name", name)
					.add("minBound", minBound)
					.add("maxBound", maxBound)
					.add("percent", percent)
					.add("count", count)
					.toString();
		}
	}
}
