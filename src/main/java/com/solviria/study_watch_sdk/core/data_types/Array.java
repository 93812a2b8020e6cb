package com.solviria.study_watch_sdk.core.data_types;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A table of rows of one value per type. With count -1 it reads rows until the packet ends; a
 * fixed count always writes and reads that many rows, missing rows as zeros. With reverse the
 * types are in wire order and each row holds their values in the reverse order.
 */
public class Array extends DataType<ArrayList<ArrayList<Object>>> {
    private final int count;
    private final boolean reverse;
    private final DataType[] types;
    private final int rowSize;

    public Array(int count, int columns, DataType[] types) {
        this(count, false, columns, types);
    }

    public Array(int count, boolean reverse, int columns, DataType[] types) {
        super(0);
        this.count = count;
        this.reverse = reverse;
        this.types = types;
        int rowSize = 0;
        for (DataType type : types) rowSize += type.getSize();
        this.rowSize = rowSize;
    }

    @Override
    public int getSize() {
        return rowSize * (count >= 0 ? count : value == null ? 0 : value.size());
    }

    @Override
    public void set(byte[] data) {
        value = decode(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected byte[] encode(ArrayList<ArrayList<Object>> value) {
        ByteArrayOutputStream res = new ByteArrayOutputStream();
        for (int i = 0; i < (count >= 0 ? count : value.size()); i++) {
            for (int j = 0; j < types.length; j++) {
                types[j].setValue(i < value.size() ? value.get(i).get(reverse ? types.length - 1 - j : j) : null);
                byte[] bytes = types[j].get();
                res.write(bytes, 0, bytes.length);
            }
        }
        return res.toByteArray();
    }

    @Override
    protected ArrayList<ArrayList<Object>> decode(byte[] data) {
        int rows = count >= 0 ? count : data.length / rowSize;
        byte[] bytes = Arrays.copyOf(data, rows * rowSize);
        ArrayList<ArrayList<Object>> res = new ArrayList<>();
        int offset = 0;
        for (int i = 0; i < rows; i++) {
            ArrayList<Object> row = new ArrayList<>();
            for (DataType type : types) {
                type.set(Arrays.copyOfRange(bytes, offset, offset + type.getSize()));
                offset += type.getSize();
                row.add(reverse ? 0 : row.size(), type.getValue());
            }
            res.add(row);
        }
        return res;
    }
}
