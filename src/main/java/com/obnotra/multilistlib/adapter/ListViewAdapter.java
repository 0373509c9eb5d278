/*
 * Turns any list of objects into a collapsible tree for a ListView. The constructor reads each
 * object's id, pid and name fields by reflection and links each node to the node whose id equals
 * its pid. It then numbers levels from the roots and flattens the tree depth-first into mAllNodes,
 * expanding the levels below defaultExpandLevel. mNodes is the visible subset that refresh
 * rebuilds after each expand toggle, and rows and click positions index mNodes, not mAllNodes.
 * Checkbox clicks set check flags on one node or on a whole branch, then notify the listener.
 */
package com.obnotra.multilistlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotra.multilistlib.R;
import com.obnotra.multilistlib.bean.Node;
import com.obnotra.multilistlib.listener.OnTreeNodeCheckedChangeListener;
import com.obnotra.multilistlib.listener.OnTreeNodeClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 多级树形列表: 点击条目展开/收起, 复选框选中节点(多选时连同下级)
 * 数据对象的 id / pid / name 字段构成节点
 */
public class ListViewAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final int mLayoutId;
    private final int mIconExpand;
    private final int mIconNoExpand;
    /** 按树的先序排列的全部节点 */
    private final List<Node> mAllNodes = new ArrayList<>();
    /** 当前显示的节点 */
    private final List<Node> mNodes = new ArrayList<>();
    private boolean mSingleCheck;
    private OnTreeNodeCheckedChangeListener mCheckedChangeListener;
    private OnTreeNodeClickListener mNodeClickListener;

    public ListViewAdapter(ListView listView, Context context, List<T> datas, int defaultExpandLevel,
                           int itemLayoutId, int iconExpand, int iconNoExpand) {
        mContext = context;
        mLayoutId = itemLayoutId;
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        List<Node> nodes = new ArrayList<>();
        for (T data : datas) {
            // Values go through String.valueOf, so an int id 5 becomes "5" and a null pid becomes
            // "null". A missing field throws.
            nodes.add(new Node(field(data, "id"), field(data, "pid"), field(data, "name")));
        }
        for (Node node : nodes) {
            for (Node other : nodes) {
                // A node only takes children that still have no parent, and never itself, so with
                // a duplicated id the first matching node in list order keeps the child.
                if (other != node && other.getParent() == null && node.getId().equals(other.getpId())) {
                    node.addChild(other);
                }
            }
        }
        for (Node node : nodes) {
            // Nodes left without a parent, including those whose pid matches no listed id, become
            // level-0 roots; setLevel then numbers their descendants.
            if (node.isRoot()) {
                node.setLevel(0);
                addSorted(node, defaultExpandLevel);
            }
        }
        refresh();
        // Only branch rows toggle expansion. The click listener receives the position in the
        // visible list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Node node = mNodes.get(position);
            if (!node.isLeaf()) {
                node.setExpand(!node.isExpand());
                refresh();
            }
            if (mNodeClickListener != null) {
                mNodeClickListener.onClick(node, position);
            }
        });
    }

    private static String field(Object data, String name) {
        try {
            // getDeclaredField finds only fields declared on the object's own class, not inherited
            // ones; setAccessible allows reading private fields.
            Field field = data.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return String.valueOf(field.get(data));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(data.getClass() + " has no field " + name, e);
        }
    }

    private void addSorted(Node node, int defaultExpandLevel) {
        // Levels start at 0, so defaultExpandLevel 1 expands only the roots and 0 collapses
        // everything.
        node.setExpand(node.getLevel() < defaultExpandLevel);
        mAllNodes.add(node);
        for (Node child : node.getChildren()) {
            addSorted(child, defaultExpandLevel);
        }
    }

    private void refresh() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            // isVisible walks up to the root, so collapsing a parent hides all its descendants
            // while keeping their own expand flags.
            if (node.isVisible()) {
                mNodes.add(node);
            }
        }
        notifyDataSetChanged();
    }

    public void setSingleCheck(boolean singleCheck) {
        mSingleCheck = singleCheck;
    }

    public void setCheckedChangeListener(OnTreeNodeCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        mNodeClickListener = listener;
    }

    private void setChecked(Node node, boolean checked) {
        if (mSingleCheck) {
            // In single-check mode every node is cleared, then only the clicked node is set; its
            // children are not touched.
            for (Node other : mAllNodes) {
                other.setChecked(false);
            }
            node.setChecked(checked);
        } else {
            checkWithChildren(node, checked);
        }
        notifyDataSetChanged();
        if (mCheckedChangeListener != null) {
            // The index passed is the node's position in the full depth-first list, not its
            // visible row.
            mCheckedChangeListener.onCheckChange(node.getId(), node.getName(), mAllNodes.indexOf(node), checked);
        }
    }

    private void checkWithChildren(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            checkWithChildren(child, checked);
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Node getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position in the visible list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        Node node = mNodes.get(position);
        CheckBox cb = convertView.findViewById(R.id.cb);
        TextView name = convertView.findViewById(R.id.tv_name);
        ImageView expand = convertView.findViewById(R.id.iv_expand);
        name.setText(node.getName());
        // An unfocusable checkbox lets row clicks still reach the ListView's item listener.
        cb.setFocusable(false);
        cb.setChecked(node.isChecked());
        // The listener is reassigned on every bind so that a recycled row acts on its current
        // node, not the one it showed before.
        cb.setOnClickListener(v -> setChecked(node, ((CheckBox) v).isChecked()));
        if (node.isLeaf()) {
            // INVISIBLE keeps the icon's space, so names on leaf and branch rows at the same level
            // line up.
            expand.setVisibility(View.INVISIBLE);
        } else {
            expand.setVisibility(View.VISIBLE);
            expand.setImageResource(node.isExpand() ? mIconExpand : mIconNoExpand);
        }
        // 按层级缩进
        int indent = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }
}
