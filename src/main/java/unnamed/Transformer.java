/*
 * Contract for copyable transforms that convert a DataTable, given attribute and row counts, and
 * read a byte by column index.
 */
package unnamed;

public interface Transformer {
    Transformer copy();

    DataTable convert(DataTable inputCsvTable, int transformAttributeCount, int rowCount);

    byte readByte(DataTable inputCsvTable, int columnIndex);
}
