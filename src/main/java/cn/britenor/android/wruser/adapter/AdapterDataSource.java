/*
 * Describes a list of labels with a size, a label per index and one preselected index.
 */
package cn.britenor.android.wruser.adapter;

public interface AdapterDataSource {

    int size();

    String getLabel(int index);

    int getDefaultIndex();

}
