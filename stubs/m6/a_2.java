package m6;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the mark that keeps a class or member that native code uses from being stripped. */
@Retention(RetentionPolicy.CLASS)
public @interface a_2 {
}
