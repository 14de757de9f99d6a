/*
 * Checks generated build constants and resource ids by reflection: the package name must match the
 * application id, and each nested R class must keep its ids in one distinct upper-16-bit range.
 */
package com.misato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class GeneratedClassesTest {

    @Test
    public void buildIdentityNamesThisPackageAsARelease() {
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        // Fails only when a release build also reports debug.
        assertFalse("release".equals(BuildConfig.BUILD_TYPE) && BuildConfig.DEBUG);
    }

    @Test
    public void eachResourceTypeHoldsItsOwnRangeOfUniqueIds() throws Exception {
        Set<Integer> ranges = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            // The first field picks the type's range, e.g. 0x7f020001 gives 0x7f02, whose top byte
            // must be 0x7f.
            int range = fields[0].getInt(null) >>> 16;
            assertEquals(type.getSimpleName(), 0x7f, range >>> 8);
            // add returns false when an earlier type already took this range.
            assertTrue(type.getSimpleName() + " shares a range", ranges.add(range));
            for (Field field : fields) {
                int id = field.getInt(null);
                assertEquals(field.getName(), range, id >>> 16);
                assertTrue(field.getName() + " repeats an id", ids.add(id));
            }
        }
        assertEquals(6, ranges.size());
    }
}
