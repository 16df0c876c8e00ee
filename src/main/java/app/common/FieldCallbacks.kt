package app.common

// The onValueChange of a read-only field that only anchors its menu (DropdownMenuContent,
// ExposedDropdownBox): an edit does nothing, as StatelessCallback.

class ValueLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}

class ValueAction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
