/*
 * Supplies Set-style behaviour on top of a row-and-column store that a subclass exposes through
 * six abstract hooks: getSize, getValue(index, col), indexOf, removeAt, clearMap and getMap. The
 * inner SetView turns those hooks into a java.util.Set over column 0, and its ColumnIterator walks
 * rows by index. The static helpers work on any Map, and SetView passes them the subclass's map
 * for its bulk operations. The one SetView is created lazily and then cached, so every view shares
 * the subclass's live state and nothing is copied.
 */
package zensalio.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
    * Base class providing a Set view over an index-based map.
    */
abstract class MapCollections {
    protected abstract int getSize();
    protected abstract void clearMap();
    protected abstract Map getMap();
    protected abstract int indexOf(Object obj);
    protected abstract Object getValue(int index, int col);
    protected abstract void removeAt(int index);

    /**
     * Builds a new array of length getSize() holding getValue(i, col) for each row in order; an
     * empty store gives a zero-length array.
     */
    public Object[] toArrayColumn(int col) {
        int len = getSize();
        Object[] m = new Object[len];
        for(int i = 0 ; i < len; i++) {
            m[i] = getValue(i,col);
        }
        return m;
    }

    /**
        * Checks whether the map contains every element of the collection
        * as a key, by calling containsKey on the map.
        */
    public static boolean containsAllKeys(Map map, Collection collection) {
        // Stops at the first missing element, so an empty collection yields true.
        for (Iterator it = collection.iterator(); it.hasNext();) {
            if (!map.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
        * Removes all keys in the collection from the map, by calling remove
        * on the map. Returns whether the map changed size.
        */
    public static boolean removeAllKeys(Map map, Collection collection) {
        int oldsize = map.size();
        // Every element is passed to remove, even ones the map lacks. The result compares sizes,
        // so removing two keys reports true.
        for (Iterator it = collection.iterator(); it.hasNext();) {
            map.remove(it.next());
        }
        return (oldsize != map.size());
    }

    /**
        * Removes all keys of the map that are not in the collection.
        * Returns whether the map changed size.
        */
    public static boolean retainAllKeys(Map map, Collection collection) {
        int oldSize = map.size();
        // Removes through the key-set iterator, so entries leave the map itself while it is being
        // iterated.
        for (Iterator itr = map.keySet().iterator(); itr.hasNext();) {
            if (!collection.contains(itr.next())) {
                itr.remove();
            }
        }
        return (oldSize != map.size());
    }

    /**
        * Equality check between a set view and another object.
        */
    public static boolean equalsSet(Set set1, Object obj) {
        if (set1 == obj) {
            return true;
        } else if (obj instanceof Set) {
            Set set2 = (Set)obj;
            try {
                // If containsAll throws NullPointerException or ClassCastException, the two sets
                // are treated as unequal and false is returned.
                if (set1.size() == set2.size() && set1.containsAll(set2)) {
                    return true;
                }
            } catch(NullPointerException e) {
            } catch(ClassCastException e2) {
            }
        }
        return false;
    }
    /**
     * Steps through rows 0 to size-1 of one column. It reads size once at creation, so only
     * remove() adjusts that bound.
     */
    final class ColumnIterator implements Iterator {
        final int column;
        int index;
        int size;
        boolean canRemove = false;

        ColumnIterator(int col) {
            column = col;
            size = getSize();
        }
        @Override
        public boolean hasNext() {
            return index < size;
        }
        @Override
        public Object next() {
            if(!hasNext()) {
                throw new NoSuchElementException();
            }
            Object obj = getValue(index, column);
            index++;
            canRemove = true;
            return obj;
        }
        @Override
        public void remove() {
            if(!canRemove) {
                throw new IllegalStateException();
            }
            // next() has already moved index past the returned row, so stepping back targets that
            // row. For example, after index 2 is returned, index is 3, drops to 2, and row 2 is
            // removed. The next call then reads slot 2 again, which is correct when removeAt
            // shifts later rows down. canRemove blocks a second remove before the next call to
            // next().
            index--;
            size--;
            canRemove = false;
            removeAt(index);
        }
    }
    SetView setView;
    public Set getSetView() {
        if(setView == null) {
            setView = new SetView();
        }
        return setView;
    }
    /**
     * Its add methods throw UnsupportedOperationException. Every other method delegates to the
     * hooks for column 0 or to the static Map helpers.
     */
    final class SetView implements Set {
        @Override
        public Object[] toArray() {
            return toArrayColumn(0);
        }
        @Override
        public Object[] toArray(Object[] arg0) {
            return toArrayInto(arg0,0);
        }
        @Override
        public boolean add(Object arg0) {
            throw new UnsupportedOperationException();
        }
        @Override
        public boolean addAll(Collection arg0) {
            throw new UnsupportedOperationException();
        }
        @Override
        public void clear() {
            clearMap();
        }
        @Override
        public boolean contains(Object arg0) {
            return indexOf(arg0) >= 0;
        }
        @Override
        public boolean containsAll(Collection arg0) {
            return containsAllKeys(getMap(), arg0);
        }
        @Override
        public boolean equals(Object arg0) {
            return equalsSet(this,arg0);
        }
        @Override
        public int hashCode() {
            // Sums each element's hashCode, counting null as 0, so sets holding the same elements
            // give the same hash whatever their order.
            int p = 0;
            for(int i = getSize() - 1; i >= 0; i--) {
                Object obj = getValue(i,0);
                p += (obj == null ? 0 : obj.hashCode());
            }
            return p;
        }
        @Override
        public boolean isEmpty() {
            return getSize() == 0;
        }
        @Override
        public Iterator iterator() {
            return new ColumnIterator(0);
        }
        @Override
        public boolean remove(Object arg0) {
            int i = indexOf(arg0);
            if(i >= 0) {
                removeAt(i);
                return true;
            }
            return false;
        }
        @Override
        public boolean removeAll(Collection arg0) {
            return removeAllKeys(getMap(),arg0);
        }
        @Override
        public boolean retainAll(Collection arg0) {
            return retainAllKeys(getMap(),arg0);
        }
        @Override
        public int size() {
            return getSize();
        }
    }
    public Object[] toArrayInto(Object[] array, int col) {
        int len = getSize();
        // A too-short array is replaced by a new one of the same component type and exact length.
        // A longer one is reused: with length 5 and 3 rows, slots 0 to 2 are filled and slot 3 is
        // set to null.
        if(array.length < len) {
            Class cl = array.getClass().getComponentType();
            array = (Object[])Array.newInstance(cl, len);
        }
        for(int i = 0; i < len; i++) {
            array[i] = getValue(i,col);
        }
        if(array.length > len) {
            array[len] = null;
        }
        return array;
    }
}
