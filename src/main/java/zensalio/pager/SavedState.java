/*
 * A Parcelable base for saved view state that wraps a parent state. EMPTY_STATE stands for "no
 * parent state", and the public constructor rejects null. writeToParcel writes the parent state
 * first, which the Parcel constructor reads back. The shared CREATOR can rebuild only the empty
 * marker.
 */
package zensalio.pager;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {

    public static final SavedState EMPTY_STATE = new SavedState() { 
    };
    public static final Creator<SavedState> CREATOR = new ClassLoaderCreator() { 
        @Override
        public SavedState createFromParcel(Parcel in) {
            return readState(in);
        }

        @Override
        public SavedState createFromParcel(Parcel in, ClassLoader loader) {
            return readStateWithLoader(in, loader);
        }

        @Override
        public SavedState[] newArray(int size) {
            return newStateArray(size);
        }

        protected SavedState readState(Parcel in) {
            return readStateWithLoader(in, null);
        }

        protected SavedState readStateWithLoader(Parcel in, ClassLoader loader) {
            Parcelable superState = in.readParcelable(loader);
            if (superState == null) {
                return SavedState.EMPTY_STATE;
            }
            // A base SavedState cannot hold a non-null parent state, so only parcels written from
            // an empty state round-trip through this CREATOR.
            throw new IllegalStateException("superState must be null");
        }

        protected SavedState[] newStateArray(int size) {
            return new SavedState[size];
        }
    };
    private final Parcelable superState;

    private SavedState() {
        this.superState = null;
    }

    protected SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so writeToParcel writes a null parcelable for it.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    protected SavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read from the parcel becomes EMPTY_STATE here, not null.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    public final Parcelable getSuperState() {
        return this.superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

}
