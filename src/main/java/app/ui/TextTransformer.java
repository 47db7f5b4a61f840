/*
 * A single method turns a string into another, given an int, a second string and a flag.
 */
package app.ui;

public interface TextTransformer {
    String transform(String str, int i, String str2, boolean z);
}
