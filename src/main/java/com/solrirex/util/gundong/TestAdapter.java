/*
 * Shows a list of Goods as rows built from the item4 layout, and reuses recycled rows through a
 * ViewHolder kept in each row's tag. Each row splits the goods name at spaces: the first piece
 * goes to textview4, and the second piece goes to textview10 followed by the price and 元.
 */
package com.solrirex.util.gundong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.R;
import com.solrirex.demo.Goods;

import java.util.List;

public class TestAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * This field is overwritten on every getView call and holds only the most recently returned
     * row.
     */
    private View view;
    private List<Goods> list;
    public TestAdapter(Context context,List<Goods> list){
    	 this.list = list;
    	 this.context = context;
         inflater = LayoutInflater.from(context);
    }
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Goods getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids follow the list order rather than the goods.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  ViewHolder holder;
		if (convertView == null) {
			// A newly inflated row gets its holder here, and the holder constructor stores itself
			// as the row's tag for later reuse.
			view =inflater.inflate(R.layout.item4, null);
			holder = new ViewHolder(view);
		} else {
			view = convertView;
			// A recycled row already carries the holder that its constructor set as the tag.
			holder = (ViewHolder) view.getTag();
		}
		holder.bind(position);

		return view;
	}
    
	class ViewHolder{
		private TextView textview4;
		private TextView textview10;
		public ViewHolder(View convertView) {
			textview4 = (TextView) convertView.findViewById(R.id.textview4);
			textview10 = (TextView) convertView.findViewById(R.id.textview10);
			convertView.setTag(this);
		}
		public void bind(int position){
			// For a name "Apple Red" priced 12, textview4 shows "Apple" and textview10 shows "Red
			// 12元". A name with no space leaves the second part empty, giving "  12元".
			String fen = new String(getItem(position).getGoods_name());
			String[] fenlei = fen.split(" ");
			textview4.setText(fenlei[0]);
		    textview10.setText((fenlei.length > 1 ? fenlei[1] : "")+"  "+getItem(position).getGoods_price()+"元");
		} 
	}  
}
