/*
 * Holds one control's identity (id, kind, value, label) in final fields and its placement and look
 * (position fractions, size, alpha, visibility, toggle) in mutable fields that ControlLayout
 * serialises. Equality, hashing and toString cover all ten fields, in the manner of a data class.
 */
package R;

public final class ControlElement {
    public final String id;
    public final ControlKind kind;
    public final int value;
    public final String label;
    public float xFrac;
    public float yFrac;
    public float sizeDp;
    public float alpha;
    public boolean visible;
    public boolean toggle;

    /**
     * The mask overrides two arguments before they are stored: bit 128 forces alpha to 0.45 and
     * bit 512 forces toggle off, and other bits are ignored. For example, mask 640 (128 + 512)
     * with alpha 1.0 and toggle true gives alpha 0.45 and toggle false, while mask 0 keeps both
     * arguments.
     */
    public ControlElement(String id, ControlKind kind, int value, String label, float xFrac, float yFrac, float sizeDp, float alpha, boolean toggle, int mask) {
        alpha = (mask & 128) != 0 ? 0.45f : alpha;
        toggle = (mask & 512) != 0 ? false : toggle;
        this.id = id;
        this.kind = kind;
        this.value = value;
        this.label = label;
        this.xFrac = xFrac;
        this.yFrac = yFrac;
        this.sizeDp = sizeDp;
        this.alpha = alpha;
        // Every element starts visible, since no constructor argument sets this field.
        this.visible = true;
        this.toggle = toggle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ControlElement)) {
            return false;
        }
        ControlElement controlElement = (ControlElement) other;
        String str = controlElement.id;
        // Floats are compared through Float.compare, so NaN equals NaN and 0.0f differs from
        // -0.0f, which matches Float.hashCode below.
        if (!this.id.equals(str) || this.kind != controlElement.kind || this.value != controlElement.value || !this.label.equals(controlElement.label) || Float.compare(this.xFrac, controlElement.xFrac) != 0 || Float.compare(this.yFrac, controlElement.yFrac) != 0 || Float.compare(this.sizeDp, controlElement.sizeDp) != 0 || Float.compare(this.alpha, controlElement.alpha) != 0 || this.visible != controlElement.visible || this.toggle != controlElement.toggle) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 31. The mutable fields
        // take part, so moving, resizing or hiding an element changes its hash while it sits in
        // any hash-based set or map.
        int hash = this.id.hashCode() * 31;
        hash = (this.kind.hashCode() + hash) * 31;
        hash = (Integer.hashCode(this.value) + hash) * 31;
        hash = (this.label.hashCode() + hash) * 31;
        hash = (Float.hashCode(this.xFrac) + hash) * 31;
        hash = (Float.hashCode(this.yFrac) + hash) * 31;
        hash = (Float.hashCode(this.sizeDp) + hash) * 31;
        hash = (Float.hashCode(this.alpha) + hash) * 31;
        hash = (Boolean.hashCode(this.visible) + hash) * 31;
        return Boolean.hashCode(this.toggle) + hash;
    }

    @Override
    public final String toString() {
        float f = this.xFrac;
        float f2 = this.yFrac;
        float f3 = this.sizeDp;
        float f4 = this.alpha;
        boolean z = this.visible;
        boolean z2 = this.toggle;
        StringBuilder sb = new StringBuilder();
        sb.append("ControlElement(id=");
        sb.append(this.id);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", xFrac=");
        sb.append(f);
        sb.append(", yFrac=");
        sb.append(f2);
        sb.append(", sizeDp=");
        sb.append(f3);
        sb.append(", alpha=");
        sb.append(f4);
        sb.append(", visible=");
        sb.append(z);
        sb.append(", toggle=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
