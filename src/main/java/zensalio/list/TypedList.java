/*
 * A List that forwards its list operations to a wrapped List, which defaults to a new ArrayList,
 * and carries two transient extras, a Type and a tag object. getLong and getInteger read an
 * element through get and convert it with ValueConverter. set differs from plain List.set: instead
 * of failing on an index at or past the end, it appends, padding with nulls as needed. clone
 * copies the elements into a new ArrayList-backed instance.
 */
package zensalio.list;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import zensalio.util.ValueConverter;

public class TypedList extends ListBase implements List, Cloneable, RandomAccess, Serializable {

    /**
     * Backing list for every read and write shown here; set exactly once by whichever constructor
     * runs.
     */
    private final List delegate;

    /**
     * Transient, so default Java serialization skips it; read and written only through getType and
     * setType.
     */
    protected transient Type type;

    /**
     * Also transient and left out of equals and hashCode; a free slot for caller data.
     */
    protected transient Object tag;

    public boolean add(Object paramObject)
    {
        return this.delegate.add(paramObject);
    }

    public boolean addAll(Collection paramCollection)
    {
        return this.delegate.addAll(paramCollection);
    }

    public ListIterator listIterator()
    {
        return this.delegate.listIterator();
    }

    public boolean remove(Object paramObject)
    {
        return this.delegate.remove(paramObject);
    }

    public Object[] toArray()
    {
        return this.delegate.toArray();
    }

    public void add(int paramInt, Object paramObject)
    {
        this.delegate.add(paramInt, paramObject);
    }

    public boolean addAll(int paramInt, Collection paramCollection)
    {
        return this.delegate.addAll(paramInt, paramCollection);
    }

    public ListIterator listIterator(int paramInt)
    {
        return this.delegate.listIterator(paramInt);
    }

    public Object remove(int paramInt)
    {
        return this.delegate.remove(paramInt);
    }

    public Object[] toArray(Object[] paramArrayOfObject)
    {
        return this.delegate.toArray(paramArrayOfObject);
    }

    /**
     * Starts with an empty ArrayList that this object owns alone.
     */
    public TypedList()
    {
        this.delegate = new ArrayList();
    }

    /**
     * Wraps the caller's list without copying it, so changes made through either reference are
     * seen by both.
     */
    public TypedList(List paramList)
    {
        if (paramList == null)
            throw new IllegalArgumentException("list is null.");
        this.delegate = paramList;
    }

    /**
     * The capacity goes to ArrayList, which throws IllegalArgumentException for a negative value.
     */
    public TypedList(int paramInt)
    {
        this.delegate = new ArrayList(paramInt);
    }

    /**
     * The delegate's get runs first, so a bad index fails before any conversion takes place.
     */
    public Long getLong(int paramInt)
    {
        return ValueConverter.toLong(get(paramInt));
    }

    public Type getType()
    {
        return this.type;
    }

    public Integer getInteger(int paramInt)
    {
        return ValueConverter.toInteger(get(paramInt));
    }

    public void setType(Type paramType)
    {
        this.type = paramType;
    }

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public void clear()
    {
        this.delegate.clear();
    }

    /**
     * Shallow copy: the new list shares the element objects but gets its own ArrayList, and type
     * and tag are not carried over.
     */
    public Object clone()
    {
        return new TypedList(new ArrayList(this.delegate));
    }

    public boolean contains(Object paramObject)
    {
        return this.delegate.contains(paramObject);
    }

    public boolean containsAll(Collection paramCollection)
    {
        return this.delegate.containsAll(paramCollection);
    }

    /**
     * Compares only the backing list's contents, so a TypedList equals a plain List holding the
     * same elements in the same order.
     */
    public boolean equals(Object paramObject)
    {
        return this.delegate.equals(paramObject);
    }

    public Object get(int paramInt)
    {
        return this.delegate.get(paramInt);
    }

    /**
     * Hashes the backing list alone, which keeps it consistent with equals.
     */
    public int hashCode()
    {
        return this.delegate.hashCode();
    }

    public int indexOf(Object paramObject)
    {
        return this.delegate.indexOf(paramObject);
    }

    public boolean isEmpty()
    {
        return this.delegate.isEmpty();
    }

    public Iterator iterator()
    {
        return this.delegate.iterator();
    }

    public int lastIndexOf(Object paramObject)
    {
        return this.delegate.lastIndexOf(paramObject);
    }

    public boolean removeAll(Collection paramCollection)
    {
        return this.delegate.removeAll(paramCollection);
    }

    public boolean retainAll(Collection paramCollection)
    {
        return this.delegate.retainAll(paramCollection);
    }

    // -1 appends; an index past the end pads the list with nulls before appending
    public Object set(int paramInt, Object paramObject)
    {
        // Any other negative index skips both branches and reaches the delegate's set.
        if (paramInt == -1) {
            this.delegate.add(paramObject);

            return null;
        }

        // Example: on a list of size 2, set(5, x) adds nulls at 2, 3 and 4, then x at 5, and
        // returns null because there was no previous element.
        if (this.delegate.size() <= paramInt) {
            for (int i = this.delegate.size(); i < paramInt; i++) {
                this.delegate.add(null);
            }

            this.delegate.add(paramObject);

            return null;
        }

        // In range: replaces the element in place and returns the old one, as List.set does.
        return this.delegate.set(paramInt, paramObject);
    }

    public int size()
    {
        return this.delegate.size();
    }

    public List subList(int paramInt1, int paramInt2)
    {
        // Returns the delegate's own view rather than a TypedList, so this class's padding set
        // does not apply to it.
        return this.delegate.subList(paramInt1, paramInt2);
    }
}
