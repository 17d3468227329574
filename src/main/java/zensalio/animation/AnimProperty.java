package zensalio.animation;

/**
 * The properties a keyframe animation may change: the key used in the template, the kind of value
 * (int, float, or a point of two floats) and the property that the animator sets on the view.
 */
public enum AnimProperty {
    TRANSLATE("translate", "point", "translation"),
    TRANSLATE_X("translateX", "float", "translationX"),
    TRANSLATE_Y("translateY", "float", "translationY"),
    SCALE("scale", "point", "scale"),
    SCALE_X("scaleX", "float", "scaleX"),
    SCALE_Y("scaleY", "float", "scaleY"),
    ROTATE_X("rotateX", "float", "rotationX"),
    ROTATE_Y("rotateY", "float", "rotationY"),
    ROTATE_Z("rotateZ", "float", "rotation"),
    ALPHA("alpha", "float", "alpha"),
    BORDER_RADIUS("borderRadius", "float", "cornerRadius2"),
    BACKGROUND_COLOR("backgroundColor", "int", "backgroundColor");

    private final String key;
    private final String valueType;
    private final String propertyName;

    AnimProperty(String key, String valueType, String propertyName) {
        this.key = key;
        this.valueType = valueType;
        this.propertyName = propertyName;
    }

    /**
     * The property for a template key, or null for an unknown key.
     */
    public static AnimProperty fromKey(String key) {
        for (AnimProperty property : values()) {
            if (property.key.equals(key)) {
                return property;
            }
        }
        return null;
    }

    public static AnimProperty forName(String key) {
        return fromKey(key);
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return key;
    }

    public String getValueType() {
        return valueType;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
