package unnamed;

import java.util.List;

/** A repeated field's values. */
public interface FieldList extends List {
}
