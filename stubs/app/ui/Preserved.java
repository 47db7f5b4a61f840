package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the ads SDK's keep marker: the annotated class is loaded by name. */
@Retention(RetentionPolicy.CLASS)
public @interface Preserved {
}
