// Stand-in for Play Billing's internal constants: the empty list.
package app.google.android.gms.internal.playbilling;

import java.util.Collections;
import java.util.List;

public final class ListConstants {
    public static final List<Object> EMPTY = Collections.emptyList();
}
