/*
 * Checks by reflection that the ids in the nested classes of R are consistent. For every nested
 * class except styleable, each int id must carry that class's own high 16 bits and no id may
 * repeat across classes. For styleable, each index must point at the attribute whose name follows
 * its array's name, and each array's length must equal its number of index fields.
 */
package com.ralvivel.WriteABCcursive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void eachResourceTypeHasItsOwnTypeAndEveryIdIsUnique() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        // The styleable fields are skipped here because they are arrays and array positions, not
        // ids.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeBits = null;
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                if (typeBits == null) {
                    // The first int field fixes the class's type bits, for example 0x7f030001 >>>
                    // 16 gives 0x7f03.
                    typeBits = id >>> 16;
                    // Map.put returns the earlier owner, so a non-null result means two classes
                    // share type bits.
                    String other = typeOwners.put(typeBits, type.getSimpleName());
                    assertEquals("type 0x" + Integer.toHexString(typeBits) + " shared with " + other, null, other);
                }
                assertEquals(name + " is outside its type", (int) typeBits, id >>> 16);
                String other = idOwners.put(id, name);
                assertEquals(name + " repeats the id of " + other, null, other);
            }
        }
    }

    @Test
    public void eachStyleableIndexPointsAtItsAttribute() throws Exception {
        Map<String, Integer> indexCounts = new HashMap<>();
        for (Field index : R.styleable.class.getDeclaredFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            Field array = null;
            // The longest matching prefix wins, so with arrays Foo and Foo_Bar, the index
            // Foo_Bar_baz pairs with Foo_Bar.
            for (Field candidate : R.styleable.class.getDeclaredFields()) {
                if (candidate.getType() == int[].class && index.getName().startsWith(candidate.getName() + "_")
                        && (array == null || candidate.getName().length() > array.getName().length())) {
                    array = candidate;
                }
            }
            assertNotNull(index.getName() + " has no array", array);
            // AdsAttrs_adUnitId yields adUnitId, and getField throws if attr lacks that name.
            String attrName = index.getName().substring(array.getName().length() + 1);
            int[] attrs = (int[]) array.get(null);
            assertEquals(index.getName(), R.attr.class.getField(attrName).getInt(null), attrs[index.getInt(null)]);
            indexCounts.merge(array.getName(), 1, Integer::sum);
        }
        for (Field array : R.styleable.class.getDeclaredFields()) {
            if (array.getType() == int[].class) {
                // Arrays with no index fields count as zero, so they must be empty.
                assertEquals(array.getName() + " length", (int) indexCounts.getOrDefault(array.getName(), 0),
                        ((int[]) array.get(null)).length);
            }
        }
    }
}
