package app.ui;

import java.util.HashSet;

/** Stand-in: the support library's ArraySet (final there). */
public class CompactSet<E> extends HashSet<E> {
}
