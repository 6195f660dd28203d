/*
 * Shows one day's court booking grid, with courts as columns and fourteen hourly rows, and lets
 * the user pick up to four cells before opening QueRenJiaGe. loadVenues fetches the courts,
 * readHours keeps up to fourteen hour entries per court in list, and buildSetList reorders them
 * row by row into setlist, which CellAdapter draws and wires to taps. The tap helpers update
 * number, the isApo flags, the records in Myapp.getMyapp().getXingxi() and the summary panel.
 * COLUMN_CNTs, set once every court is parsed, drives the grid's row and court arithmetic. Record
 * 0 must stay matched with the firstSlot fields and record 1 with the secondSlot fields, because
 * submit reads them that way.
 */
package com.solrirex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.solrirex.Myapp.Myapp;
import com.solrirex.activity.BaSeActivity_WenZzi;
import com.solrirex.demo.FanHuiZhuangTai;
import com.solrirex.demo.XuanZheChangCi;
import com.solrirex.demo.duixiang;
import com.solrirex.util.DataString;
import com.solrirex.util.HttpUtis;
import com.solrirex.util.Utils;
import com.solrirex.view.laView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ShangPingXiangQing extends BaSeActivity_WenZzi {

    private static final int disp_rowss = 1;
    private CellAdapter cellAdapter;
    private RelativeLayout legendBar;
    private LinearLayout selectionPanel;
    private int slotOnePrice;
    private int slotOneTotal;
    private int slotTwoPrice;
    private int slotTwoTotal;
    private int pickStep;                           // 这次选的是第几对: 已记下的对数加 1
    /**
     * Set to 1 by the first height report in huaweiCallback; after that, each report is compared
     * with height.
     */
    private int initCount;

    private double firstSlotPriceA;
    private double firstSlotPriceB;
    private double secondSlotPriceA;
    private double secondSlotPriceB;

    private TextView changdi1, changdi2, changdi3, changdi4;
    private TextView childImg, childImg1, childImg2, childImg3, childImg4, childImg5, childImg6;
    private TextView childName, childName1, childName2, childName3, childName4, childName5, childName6;
    private View childView, childView2;
    private GridView data_gridview, data_gridview2;
    private DataString datastring;
    private LinearLayout groupView, groupView2;
    private int height;
    private String venueId1;
    private String venueId2;
    private int ii;
    private View inflate;
    private int selectedTab;
    private int bookableCount;
    private laView linearLayout1;
    private LinearLayout linearLayout20, linearLayout30;
    private LinearLayout linearlayout10, linearlayout40;
    private LinearLayout linearlayout_2, linearlayout_3, linearlayout_4;
    private LinearLayout linearlayoutid;
    private ListView listView1;
    /**
     * Pairs add 2 and single picks add 1. The tap handler selects only while it is below 4, and
     * the pair pickers refuse when it is above 2, so picking keeps it at most 4. Submit shows a
     * toast instead of opening the form while it is 0.
     */
    private int number;                             // number of selected cells
    private JSONObject courtsJson;
    private TextView oldView;
    boolean opop;
    private Double price1, price2, price3, price4;
    private int position1, position2, position3, position4;
    private Button querentijiao;
    private TextView shijianduan1, shijianduan2, shijianduan3, shijianduan4;
    private int initialPosition = 0;
    /**
     * recordSelection and clearSelection keep it equal to slotOneTotal, or to slotOneTotal plus
     * slotTwoTotal. Single picks never change it. It is sent to QueRenJiaGe as the zhongshu extra.
     */
    private Double zhongshu = 0.0;                  // running total

    private int maxPicks = 11;
    private int seatNo1 = 1, seatNo2 = 2, seatNo3 = 3, seatNo4 = 4;
    private int seatNo5 = 5, seatNo6 = 6, seatNo7 = 7, seatNo8 = 8;
    private int seatNo9 = 9, seatNo10 = 10, seatNo11 = 11;
    private int seatNo12 = 12, seatNo13 = 13;
    private int disp_rows = 14;
    /**
     * Starts at 4 and becomes the number of courts once the court loop in loadVenues has found
     * them all. The grid takes row = position / COLUMN_CNTs and court = position % COLUMN_CNTs, so
     * with 6 courts position 13 is row 2 (11:00-12:00) of court 1.
     */
    private int COLUMN_CNTs = 4;                    // runtime column count

    /**
     * laView reports a height through this callback. The first report is only stored. A later
     * report with a different height reloads day 0, so the cells, whose height is derived from
     * groupView2, are rebuilt at the new size. A repeat of the same height does nothing.
     */
    laView.HuaWeiXuNijian huaweiCallback = new laView.HuaWeiXuNijian() {
        @Override
        public void huaweihuidiao(Boolean obj, int newHeight) {
            if (initCount == 0) { ++initCount; height = newHeight; return; }
            if (height != newHeight) { height = newHeight; loadVenues(0); }
        }
    };

    List<TextView> inivbclist = new ArrayList<TextView>();

    /**
     * Attached to the title bar's right-hand text in initView; opens Mydingdan.
     */
    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            startActivity(new Intent(ShangPingXiangQing.this, Mydingdan.class));
        }
    };

    int pageCounter = 0;

    /**
     * Courts in the order the loop in loadVenues finds them, so index c here is grid column c.
     * changdi and CellAdapters read names and ids by that index.
     */
    private List<XuanZheChangCi> listat = new ArrayList<XuanZheChangCi>();
    private List<FanHuiZhuangTai> listast = new ArrayList<FanHuiZhuangTai>();
    private List<Integer> unavailableCells = new ArrayList<Integer>();
    private List<Integer> texe = new ArrayList<Integer>();
    private List<Integer> xuanzhong = new ArrayList<Integer>();
    /**
     * list holds the raw hour entries court by court, fourteen per court. setlist holds the same
     * entries reordered row by row and is CellAdapter's data, so grid position p is setlist index
     * p.
     */
    private List<FanHuiZhuangTai> list = new ArrayList<FanHuiZhuangTai>();
    private List<FanHuiZhuangTai> setlist = new ArrayList<FanHuiZhuangTai>();

    /**
     * Counts entries within one court's hour array in readHours and is set back to 0 after that
     * court.
     */
    int parsedCount = 0;
    /**
     * Cursor of the court loop in loadVenues: courtIndex is the last JSON key tried, courtCount
     * the courts found so far, and hasMore turns false when courtCount reaches the number of keys.
     * chongziZJ resets all three; onResume resets only the first two.
     */
    private int courtCount = 0;
    private int courtIndex = 0;
    private boolean hasMore = true;
    private boolean bii4 = true;
    private boolean bii3 = true;
    private boolean bii2 = true;
    private boolean bii1 = true;

    //  header tap: shows the tapped position
    private AdapterView.OnItemClickListener headerClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view,
                                          int position, long id) {
            Toast.makeText(ShangPingXiangQing.this, "" + position, Toast.LENGTH_SHORT).show();
        }
    };

    private int slotLimit = 11;
    /**
     * Field initializers run in textual order, so this is sized while COLUMN_CNTs still holds 4.
     * Its length stays 4 whatever the court count.
     */
    private int[] columnSums = new int[COLUMN_CNTs];
    /**
     * Evaluated once at construction, with COLUMN_CNTs at 4. The first condition is true because 4
     * * 0 is 0, so the array holds 4, 8, 12 and so on up to 52. Later changes to COLUMN_CNTs leave
     * it as it is.
     */
    int[] slotOffsets = new int[] {
        COLUMN_CNTs * 0 == 0 ? COLUMN_CNTs : COLUMN_CNTs * 0,
        COLUMN_CNTs * 2,
        COLUMN_CNTs * 3, COLUMN_CNTs * 4, COLUMN_CNTs * 5,
        COLUMN_CNTs * 6, COLUMN_CNTs * 7, COLUMN_CNTs * 8,
        COLUMN_CNTs * 9, COLUMN_CNTs * 10, COLUMN_CNTs * 11,
        COLUMN_CNTs * 12, COLUMN_CNTs * 13
    };
    /**
     * Cell TextViews in the order CellAdapter inflated them, cleared at each load. The pickers
     * read a partner as listtext.get(pos + COLUMN_CNTs) or listtext.get(pos - COLUMN_CNTs), so
     * this order has to match grid position.
     */
    private List<TextView> listtext = new ArrayList<TextView>();
    private List<TextView> listtexts = new ArrayList<TextView>();
    private List<Integer> evenCellPositions = new ArrayList<Integer>();

    // Sets one of the two slot prices, appending sub-records.
    @SuppressLint("UseValueOf")
    private void recordSelection(TextView cell,
                                 TextView partnerCell,
                                 int cellIndex, int sel,
                                 List<duixiang> set, boolean bj)
    {
        // 按已记下的对数 (单选不算) 定这是第一对还是第二对: 取消、换天后也对得上
        pickStep = Myapp.getMyapp().getXingxi().size() + 1;
        // Joins the pair's two hours into one range for the summary row. With bj true, set[0] is
        // the upper cell, so 10:00-11:00 and 11:00-12:00 give 10:00, then -12:00, which makes
        // 10:00-12:00. With bj false, set[0] is the lower cell: its end 12:00 is taken first and
        // the upper cell's start 10:00 is put in front, giving the same 10:00-12:00. Both branches
        // expect set to hold two entries.
        String str = null;
        for (int i = 0; i < set.size(); i++) {
            String raw = set.get(i).getShijianduan();
            String[] parts = raw.split("-");
            if (i == 0 && bj) str = parts[0];
            if (i == 1 && bj) { str += "-" + parts[1]; System.out.println("----abs" + str); }
            if (i == 0 && !bj) str = parts[1];
            if (i == 1 && !bj) { str = parts[0] + "-" + str; System.out.println("----abs" + str); }
        }
        // Prices are read back from the cell text, which is the whole number CellAdapter wrote
        // there.
        double a = new Double(cell.getText().toString());
        double b = new Double(partnerCell.getText().toString());
        // pickStep 1 means no pair is recorded yet, so the prices go to the first slot. Otherwise
        // they go to the second slot, and pickStep is set back to 0.
        if (pickStep == 1) { firstSlotPriceA = a; firstSlotPriceB = b; }
        else {
            secondSlotPriceA = a; secondSlotPriceB = b;
            pickStep = 0;
        }

        // 记下这对后成对的格数: 2 是第一对, 4 是第二对 (单选不算, 与提交读的下标一致)
        switch (Myapp.getMyapp().getXingxi().size() * 2 + 2) {
        case 2:
            // The record keeps court id, name and both hours in the order of set, so when the
            // lower cell was tapped its hour is stored first. Submit reads the hours back with
            // getShijianduan and getShijianduan2.
            Myapp.getMyapp().getXingxi().add(
                new duixiang(set.get(0).getId(), set.get(0).getN(),
                             set.get(0).getShijianduan(), set.get(1).getShijianduan()));
            for (int i = 0; i < Myapp.getMyapp().getXingxi().size(); i++) {
                System.out.println("--------Myapp.getMyapp().getXingxi()---"
                               + Myapp.getMyapp().getXingxi().get(i).getShijianduan());
                System.out.println("--------Myapp.getMyapp().getXingxi2()---"
                               + Myapp.getMyapp().getXingxi().get(i).getShijianduan2());
            }
            venueId1  = set.get(0).getId().toString();
            // The sum is truncated to int: cells of 80 and 60 give 140, which becomes the button
            // total and zhongshu.
            slotOneTotal = (int) (b + a);
            System.out.println("--------" + slotOffsets);
            changdi1.setText(set.get(0).getN());
            shijianduan1.setText(str);
            linearlayout10.setVisibility(View.VISIBLE);
            querentijiao.setText("提交订单     " + slotOneTotal);
            // Shows the summary panel in place of the legend bar; clearSelection swaps them back
            // when its only recorded pair is cancelled.
            selectionPanel.setVisibility(View.VISIBLE);
            legendBar.setVisibility(View.GONE);
            zhongshu = (double) slotOneTotal;
            break;
        case 4:
            Myapp.getMyapp().getXingxi().add(
                new duixiang(set.get(0).getId(), set.get(0).getN(),
                             set.get(0).getShijianduan(), set.get(1).getShijianduan()));
            for (int i = 0; i < Myapp.getMyapp().getXingxi().size(); i++) {
                System.out.println("--------Myapp.getMyapp().getXingxi()---"
                               + Myapp.getMyapp().getXingxi().get(i).getShijianduan());
                System.out.println("--------Myapp.getMyapp().getXingxi2()---"
                               + Myapp.getMyapp().getXingxi().get(i).getShijianduan2());
            }
            // For the second pair, its court and total go to the second summary row and the button
            // shows the sum: pairs of 140 and 120 show 260.
            venueId2  = set.get(0).getId().toString();
            slotTwoTotal = (int) (b + a);
            linearlayout40.setVisibility(View.VISIBLE);
            changdi4.setText(set.get(0).getN());
            shijianduan4.setText(str);
            querentijiao.setText("提交订单     " + (slotTwoTotal + slotOneTotal));
            zhongshu = (double) (slotTwoTotal + slotOneTotal);
            break;
        }
    }

    //  single pick
    @SuppressLint("UseValueOf")
    private void recordSingleSelection(TextView cell, int sel,
                                       List<duixiang> set)
    {
        // sel is number after the increment, so the summary row and panel are filled only when
        // this single is the first cell picked. After any earlier pick the single is only counted.
        // zhongshu is not touched, so the price shown on the button is not part of the total sent
        // on.
        for (int i = 0; i < set.size(); i++) {
            System.out.println("-----changdi"
                    + set.get(i).getShijianduan() + set.get(i).getN());
        }
        switch (sel) {
        case 1:
            changdi2.setText(set.get(0).getN());
            shijianduan2.setText(set.get(0).getShijianduan());
            querentijiao.setText("提交订单     " + cell.getText().toString());
            linearLayout20.setVisibility(View.VISIBLE);
            selectionPanel.setVisibility(View.VISIBLE);
            legendBar.setVisibility(View.GONE);
            break;
        }
    }

    @SuppressLint("UseValueOf")
    private void clearSelection(TextView cell, TextView partnerCell,
                                int cellIndex, int sel, List<duixiang> set)
    {
        // 取消后剩下成对的格数 (单选不算): 0 时清掉所有记录与总价; 2 时去掉取消的那对, 总价回到留下那对
        switch (Myapp.getMyapp().getXingxi().size() * 2 - 2) {
        case 0:
            // The only recorded pair is being cancelled: the records are emptied, the first
            // summary row is hidden and the total goes back to 0.
            Myapp.getMyapp().getXingxi().clear();
            slotOneTotal = 0;
            changdi1.setText("");
            shijianduan1.setText("");
            linearlayout10.setVisibility(View.GONE);
            querentijiao.setText("提交订单     " + slotOneTotal);
            selectionPanel.setVisibility(View.GONE);
            legendBar.setVisibility(View.VISIBLE);
            zhongshu = 0.0;
            break;
        case 2:
            // 取消的是第一对 (所点的格在记录 0 里) 时, 第二对挪到第一对的位置: 提交读的是记录 0 与第一对
            duixiang d = Myapp.getMyapp().getXingxi().get(0);
            // Only set[0], the tapped cell, is compared, against both hours of record 0, so the
            // test holds whichever cell of the pair was tapped. Two pairs on the same court share
            // an id, so the hour check is what tells them apart.
            boolean diyi = d.getId().equals(set.get(0).getId()) && (set.get(0).getShijianduan().equals(d.getShijianduan())
                    || set.get(0).getShijianduan().equals(d.getShijianduan2()));
            if (diyi) {
                venueId1 = venueId2;
                slotOneTotal = slotTwoTotal;
                firstSlotPriceA = secondSlotPriceA;
                firstSlotPriceB = secondSlotPriceB;
                changdi1.setText(changdi4.getText());
                shijianduan1.setText(shijianduan4.getText());
            }
            // Removes the cancelled record: index 0 after the second pair's values were moved up,
            // else index 1. The second summary row is then cleared, and the total falls back to
            // the remaining pair.
            Myapp.getMyapp().getXingxi().remove(diyi ? 0 : 1);
            slotTwoTotal = 0;
            changdi4.setText("");
            shijianduan4.setText("");
            linearlayout40.setVisibility(View.GONE);
            querentijiao.setText("提交订单     " + slotOneTotal);
            zhongshu = (double) slotOneTotal;
            break;
        }
    }

    private void cancelSingleSelection(TextView cell, int sel,
                                       List<duixiang> set)
    {
        // sel is number after the decrement. Only when it reaches 0 are the single's row, the
        // button text and the panel reset; any other value changes nothing here.
        switch (sel) {
        case 0:
            changdi2.setText("");
            shijianduan2.setText("");
            querentijiao.setText("提交订单");
            linearLayout20.setVisibility(View.GONE);
            selectionPanel.setVisibility(View.GONE);
            legendBar.setVisibility(View.VISIBLE);
            break;
        }
    }

    // Time-slot string from a slot index (first row is 9:00-10:00).
    private String timeSlotOf(int pos) {
        // The row is found by comparing pos with multiples of COLUMN_CNTs: row 0 is 9:00-10:00 and
        // row 13 is 22:00-23:00. With 4 courts, pos 9 passes 9 >= 8 and 9 < 12, giving
        // 11:00-12:00. Positions from row 14 on keep the text null, which matches no case in the
        // tap handler.
        String str = "null";
        if (pos != 0 && pos >= COLUMN_CNTs) {
            if (pos >= COLUMN_CNTs && pos < COLUMN_CNTs + COLUMN_CNTs * 1)
                str = "10:00-11:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 1 && pos < COLUMN_CNTs + COLUMN_CNTs * 2)
                str = "11:00-12:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 2 && pos < COLUMN_CNTs + COLUMN_CNTs * 3)
                str = "12:00-13:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 3 && pos < COLUMN_CNTs + COLUMN_CNTs * 4)
                str = "13:00-14:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 4 && pos < COLUMN_CNTs + COLUMN_CNTs * 5)
                str = "14:00-15:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 5 && pos < COLUMN_CNTs + COLUMN_CNTs * 6)
                str = "15:00-16:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 6 && pos < COLUMN_CNTs + COLUMN_CNTs * 7)
                str = "16:00-17:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 7 && pos < COLUMN_CNTs + COLUMN_CNTs * 8)
                str = "17:00-18:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 8 && pos < COLUMN_CNTs + COLUMN_CNTs * 9)
                str = "18:00-19:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 9 && pos < COLUMN_CNTs + COLUMN_CNTs * 10)
                str = "19:00-20:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 10 && pos < COLUMN_CNTs + COLUMN_CNTs * 11)
                str = "20:00-21:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 11 && pos < COLUMN_CNTs + COLUMN_CNTs * 12)
                str = "21:00-22:00";
            else if (pos >= COLUMN_CNTs + COLUMN_CNTs * 12 && pos < COLUMN_CNTs + COLUMN_CNTs * 13)
                str = "22:00-23:00";
        } else {
            str = "9:00-10:00";
        }
        return str;
    }

    // Venue name from a slot index.
    private String getVenueName(int pos) {
        // Counts positions in blocks of 14, one block per court as in list, not the row-by-row
        // order of setlist, so pos 30 gives listat index 2. Positions above 139 leave name as
        // null.
        String name = null;
        if (pos <= 13) { name = listat.get(0).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 13 && pos <= 27) { name = listat.get(1).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 27 && pos <= 41) { name = listat.get(2).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 41 && pos <= 55) { name = listat.get(3).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 55 && pos <= 69) { name = listat.get(4).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 69 && pos <= 83) { name = listat.get(5).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 83 && pos <= 97) { name = listat.get(6).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 97 && pos <= 111) { name = listat.get(7).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 111 && pos <= 125) { name = listat.get(8).getN(); System.out.println("-------号场-" + name); }
        else if (pos > 125 && pos <= 139) { name = listat.get(9).getN(); System.out.println("-------号场-" + name); }
        return name;
    }

    // Venue id from a slot index.
    private String getVenueId(int pos) {
        // Uses the same blocks of 14 as getVenueName: positions 14 to 139 return the id of listat
        // entry pos / 14, and positions above 139 return null.
        String id = null;
        if (pos <= 13)  { id = null; System.out.println("-------id-" + listat.get(0).getId()); }
        else if (pos > 13 && pos <= 27) { id = listat.get(1).getId(); System.out.println("-------id-" + listat.get(1).getId()); }
        else if (pos > 27 && pos <= 41) { id = listat.get(2).getId(); System.out.println("-------id-" + listat.get(2).getId()); }
        else if (pos > 41 && pos <= 55) { id = listat.get(3).getId(); System.out.println("-------id-" + listat.get(3).getId()); }
        else if (pos > 55 && pos <= 69) { id = listat.get(4).getId(); System.out.println("-------id-" + listat.get(4).getId()); }
        else if (pos > 69 && pos <= 83) { id = listat.get(5).getId(); System.out.println("-------id-" + listat.get(5).getId()); }
        else if (pos > 83 && pos <= 97) { id = listat.get(6).getId(); System.out.println("-------id-" + listat.get(6).getId()); }
        else if (pos > 97 && pos <= 111) { id = listat.get(7).getId(); System.out.println("-------id-" + listat.get(7).getId()); }
        else if (pos > 111 && pos <= 125) { id = listat.get(8).getId(); System.out.println("-------id-" + listat.get(8).getId()); }
        else if (pos > 125 && pos <= 139) { id = listat.get(9).getId(); System.out.println("--------id-" + listat.get(9).getId()); }
        return id;
    }

    // Builds the duixiang list from slot indices.
    private List<duixiang> changdi(int[] pos) {
        // Turns grid positions into records of court id, name and hour. The court is pos %
        // COLUMN_CNTs and the hour comes from timeSlotOf, so with 4 courts pos 9 becomes court 1
        // at 11:00-12:00. The result follows the order of pos, which recordSelection and
        // clearSelection rely on.
        List<duixiang> cells = new ArrayList<duixiang>();
        int cellIndex;
        for (int i = 0; i < pos.length; i++) {
            cellIndex = pos[i] % COLUMN_CNTs;
            cells.add(new duixiang(
                    listat.get(cellIndex).getId(),
                    listat.get(cellIndex).getN(),
                    timeSlotOf(pos[i])));
        }
        return cells;
    }

    @SuppressLint({ "NewApi", "SimpleDateFormat" })
    @Override
    public void onClick(View v) {
        // The three extras this screen was opened with are forwarded unchanged to QueRenJiaGe.
        Intent filters = getIntent();
        String filterMerchantId = filters.getStringExtra("merchant_id");
        String filterVenueName = filters.getStringExtra("getQiu_juli");
        String filterAddress   = filters.getStringExtra("getQiuadress");

        switch (v.getId()) {
        case R.id.querentijiao:
            Intent form = new Intent(ShangPingXiangQing.this, QueRenJiaGe.class);
            // number counts single picks too, so with only singles picked the form opens with no
            // slot extras, just the date, total and merchant extras.
            if (number != 0) {
                // 按记下的对数: 一对 (2 格) 送第一对, 两对 (4 格) 都送; 单选的格不送
                switch (Myapp.getMyapp().getXingxi().size() * 2) {
                case 2:
                    form.putExtra("a11", firstSlotPriceA);
                    form.putExtra("a22", firstSlotPriceB);
                    form.putExtra("id1", venueId1);
                    // id2 and changdi2 repeat the first pair's values because both hours of a pair
                    // lie in one grid column, that is, on one court.
                    form.putExtra("id2", venueId1);
                    form.putExtra("changdi1", changdi1.getText().toString());
                    form.putExtra("changdi2", changdi1.getText().toString());
                    // The two hours come from record 0 in stored order, so when the pair was
                    // picked from its lower cell, shijianduan1 holds the later hour.
                    form.putExtra("shijianduan1", Myapp.getMyapp().getXingxi().get(0).getShijianduan());
                    form.putExtra("shijianduan2", Myapp.getMyapp().getXingxi().get(0).getShijianduan2());
                    break;
                case 4:
                    form.putExtra("a11", firstSlotPriceA);
                    form.putExtra("a22", firstSlotPriceB);
                    form.putExtra("id1", venueId1);
                    form.putExtra("id2", venueId1);
                    form.putExtra("changdi1", changdi1.getText().toString());
                    form.putExtra("changdi2", changdi1.getText().toString());
                    form.putExtra("shijianduan1", Myapp.getMyapp().getXingxi().get(0).getShijianduan());
                    form.putExtra("shijianduan2", Myapp.getMyapp().getXingxi().get(0).getShijianduan2());
                    // The second pair's prices, court and hours come from the secondSlot fields
                    // and record 1. When the first pair is cancelled, clearSelection moves the
                    // second pair into first place, so these stay in step.
                    form.putExtra("a33", secondSlotPriceA);
                    form.putExtra("a44", secondSlotPriceB);
                    form.putExtra("id4", venueId2);
                    form.putExtra("id3", venueId2);
                    form.putExtra("changdi3", changdi4.getText().toString());
                    form.putExtra("changdi4", changdi4.getText().toString());
                    form.putExtra("shijianduan3", Myapp.getMyapp().getXingxi().get(1).getShijianduan());
                    form.putExtra("shijianduan4", Myapp.getMyapp().getXingxi().get(1).getShijianduan2());
                    break;
                }
                // 所订那天(Yudingri, 北京时间零点的秒数)的星期和日期
                Date day = new Date(Long.parseLong(Myapp.getMyapp().getYudingri()) * 1000);
                // Yudingri must parse as a whole number of seconds; multiplying by 1000 gives the
                // milliseconds Date expects.
                String weekDay = DataString.getWeekOfDate(day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting in GMT+8 keeps the date on the booked day on any device. Beijing
                // midnight is 16:00 UTC of the day before, so a UTC formatter would print the
                // previous date.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                String dateStr = sdf.format(day);
                form.putExtra("weekOfDate", weekDay);
                form.putExtra("yyyy-MM-dd", dateStr);
                form.putExtra("zhongshu", zhongshu);
                form.putExtra("merchant_id", filterMerchantId);
                form.putExtra("getQiu_juli", filterVenueName);
                form.putExtra("getQiuadress", filterAddress);
                startActivity(form);
            } else {
                Toast.makeText(ShangPingXiangQing.this, "请最少选中一场",
                        Toast.LENGTH_SHORT).show();
            }
            break;

        // Each day tab highlights itself, turns the others R.color.heise, resets the court loop
        // and reloads for its day index. The three lists and the panel are emptied after the
        // request is issued. loadVenues also clears number and the pair records, so changing day
        // drops all picks.
        case R.id.linearlayout2: Colo(childImg2, childName2); Colos(2); chongziZJ(); selectedTab = 2; loadVenues(selectedTab); setlist.clear(); listat.clear(); list.clear(); selectionPanel.setVisibility(View.GONE); legendBar.setVisibility(View.VISIBLE); linearlayout40.setVisibility(View.GONE); break;
        case R.id.linearlayout3: Colo(childImg3, childName3); Colos(3); chongziZJ(); selectedTab = 3; loadVenues(selectedTab); setlist.clear(); listat.clear(); list.clear(); selectionPanel.setVisibility(View.GONE); legendBar.setVisibility(View.VISIBLE); linearlayout40.setVisibility(View.GONE); break;
        case R.id.linearlayout4: Colo(childImg4, childName4); Colos(4); chongziZJ(); selectedTab = 4; loadVenues(selectedTab); setlist.clear(); listat.clear(); list.clear(); selectionPanel.setVisibility(View.GONE); legendBar.setVisibility(View.VISIBLE); linearlayout40.setVisibility(View.GONE); break;
        // Tab 0 passes 0 to loadVenues directly and leaves selectedTab as it is.
        case R.id.linearlayout:  Colo(childImg,  childName);  Colos(0); chongziZJ(); loadVenues(0);                setlist.clear(); listat.clear(); list.clear(); selectionPanel.setVisibility(View.GONE); legendBar.setVisibility(View.VISIBLE); linearlayout40.setVisibility(View.GONE); break;
        case R.id.linearlayout1: Colo(childImg1, childName1); Colos(1); chongziZJ(); selectedTab = 1; loadVenues(selectedTab); setlist.clear(); listat.clear(); list.clear(); selectionPanel.setVisibility(View.GONE); legendBar.setVisibility(View.VISIBLE); linearlayout40.setVisibility(View.GONE); break;
        case R.id.linearlayout5: Colo(childImg5, childName5); Colos(5); chongziZJ(); selectedTab = 5; loadVenues(selectedTab); setlist.clear(); listat.clear(); list.clear(); selectionPanel.setVisibility(View.GONE); legendBar.setVisibility(View.VISIBLE); linearlayout40.setVisibility(View.GONE); break;
        case R.id.linearlayout6: Colo(childImg6, childName6); Colos(6); chongziZJ(); selectedTab = 6; loadVenues(selectedTab); setlist.clear(); listat.clear(); list.clear(); selectionPanel.setVisibility(View.GONE); legendBar.setVisibility(View.VISIBLE); linearlayout40.setVisibility(View.GONE); break;
        }
    }

    //  tab colour helpers
    private void Colo(TextView v, TextView name) {
        // Colours a tab's date and name with R.color.hongse; Coloc below sets R.color.heise
        // instead.
        v.setTextColor(getResources().getColor(R.color.hongse));
        name.setTextColor(getResources().getColor(R.color.hongse));
    }

    private void zise(TextView v) { v.setTextColor(getResources().getColor(R.color.zise)); }

    private void Coloc(TextView v, TextView name) {
        v.setTextColor(getResources().getColor(R.color.heise));
        name.setTextColor(getResources().getColor(R.color.heise));
    }

    //  reset the colours of all tabs except the selected one
    private void Colos(int i) {
        // Sets every tab except i back to R.color.heise; an i outside 0 to 6 changes nothing. It
        // is used with Colo on the chosen tab, so only that tab keeps R.color.hongse.
        if (i == 0) {
            Coloc(childImg1, childName1); Coloc(childImg2, childName2);
            Coloc(childImg3, childName3); Coloc(childImg4, childName4);
            Coloc(childImg5, childName5); Coloc(childImg6, childName6);
        } else if (1 == i) {
            Coloc(childImg, childName); Coloc(childImg2, childName2);
            Coloc(childImg3, childName3); Coloc(childImg4, childName4);
            Coloc(childImg5, childName5); Coloc(childImg6, childName6);
        } else if (2 == i) {
            Coloc(childImg, childName); Coloc(childImg1, childName1);
            Coloc(childImg3, childName3); Coloc(childImg4, childName4);
            Coloc(childImg5, childName5); Coloc(childImg6, childName6);
        } else if (3 == i) {
            Coloc(childImg, childName); Coloc(childImg1, childName1);
            Coloc(childImg2, childName2); Coloc(childImg4, childName4);
            Coloc(childImg5, childName5); Coloc(childImg6, childName6);
        } else if (4 == i) {
            Coloc(childImg, childName); Coloc(childImg1, childName1);
            Coloc(childImg2, childName2); Coloc(childImg3, childName3);
            Coloc(childImg5, childName5); Coloc(childImg6, childName6);
        } else if (5 == i) {
            Coloc(childImg, childName); Coloc(childImg1, childName1);
            Coloc(childImg2, childName2); Coloc(childImg3, childName3);
            Coloc(childImg4, childName4); Coloc(childImg6, childName6);
        } else if (6 == i) {
            Coloc(childImg, childName); Coloc(childImg1, childName1);
            Coloc(childImg2, childName2); Coloc(childImg3, childName3);
            Coloc(childImg4, childName4); Coloc(childImg5, childName5);
        }
    }

    @Override
    protected int setLayoutResId() {
        // datastring is created here, before the layout id is returned; the tab labels use the
        // static DataString methods.
        datastring = new DataString();
        return R.layout.activity_main_xiangqing;
    }

    @SuppressLint({ "NewApi", "InlinedApi" })
    @Override
    protected void initView() {
        putTitle("选择场次");
        putRightText("订单");
        Intent j = getIntent();
        // The position extra picks which day to open, 0 when absent; the same value goes to
        // loadVenues and panduanshifou.
        int positon = j.getIntExtra("position", initialPosition);
        groupView = (LinearLayout) findViewById(R.id.middle_layout);
        groupView2 = (LinearLayout) findViewById(R.id.middle_layout2);
        // The grid container is inflated without a parent and added to groupView2; loadVenues
        // removes it and adds it again at each load.
        childView2 = LayoutInflater.from(this).inflate(R.layout.xiangqing_olol, null);
        groupView2.addView(childView2);
        querentijiao = (Button) findViewById(R.id.querentijiao);
        querentijiao.setOnClickListener(this);
        data_gridview2 = (GridView) childView2.findViewById(R.id.data_gridview2);
        data_gridview = (GridView) childView2.findViewById(R.id.data_gridview);
        // R.id.linearlayout is looked up in childView2, which gives the court header row. The same
        // id inside childView, looked up in iniv, is tab 0.
        linearlayoutid = (LinearLayout) childView2.findViewById(R.id.linearlayout);
        linearLayout1 = (laView) findViewById(R.id.linearLayout1);
        // Registers the height callback, so later height changes reload day 0.
        linearLayout1.huidiao(huaweiCallback);
        legendBar = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        selectionPanel = (LinearLayout) findViewById(R.id.RelativeLayout2);
        linearlayout_2 = (LinearLayout) findViewById(R.id.linearlayout2);
        linearlayout_3 = (LinearLayout) findViewById(R.id.linearlayout3);
        linearlayout_4 = (LinearLayout) findViewById(R.id.linearlayout4);
        linearlayout10 = (LinearLayout) findViewById(R.id.linearlayout10);
        linearLayout20 = (LinearLayout) findViewById(R.id.linearLayout20);
        linearLayout30 = (LinearLayout) findViewById(R.id.linearLayout30);
        linearlayout40 = (LinearLayout) findViewById(R.id.linearLayout40);
        shijianduan1 = (TextView) findViewById(R.id.shijianduan1);
        shijianduan2 = (TextView) findViewById(R.id.shijianduan2);
        shijianduan3 = (TextView) findViewById(R.id.shijianduan3);
        shijianduan4 = (TextView) findViewById(R.id.shijianduan4);
        changdi1 = (TextView) findViewById(R.id.changdi1);
        changdi2 = (TextView) findViewById(R.id.changdi2);
        changdi3 = (TextView) findViewById(R.id.changdi3);
        changdi4 = (TextView) findViewById(R.id.changdi4);

        // One CellAdapter serves every load; loadVenues attaches it and calls refresh once setlist
        // is rebuilt.
        cellAdapter = new CellAdapter();

        getRightText().setOnClickListener(homeClickListener);
        iniv();
        // The court loop fields still hold their starting values here, so the first load needs no
        // chongziZJ.
        loadVenues(positon);
        data_gridview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) { return false; }
        });
        // Header taps only show the tapped position in a toast.
        data_gridview2.setOnItemClickListener(headerClickListener);
        // Transparent selectors keep the grid's press highlight from covering the status and pick
        // colours set on the cells.
        data_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        data_gridview2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        data_gridview.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        // Highlights the opening day's tab, using the tab views iniv has already created.
        panduanshifou(positon);
        System.out.println("---------position--" + positon);
    }

    private void panduanshifou(int i) {
        // For day 0, only tab 0 turns R.color.hongse. For days 1 to 6, the chosen tab turns
        // R.color.hongse and tab 0 turns R.color.heise, and the other tabs keep their inflated
        // colours.
        switch (i) {
        case 0: Colo(childImg, childName); break;
        case 1: Colo(childImg1, childName1); Coloc(childImg, childName); break;
        case 2: Colo(childImg2, childName2); Coloc(childImg, childName); break;
        case 3: Colo(childImg3, childName3); Coloc(childImg, childName); break;
        case 4: Colo(childImg4, childName4); Coloc(childImg, childName); break;
        case 5: Colo(childImg5, childName5); Coloc(childImg, childName); break;
        case 6: Colo(childImg6, childName6); Coloc(childImg, childName); break;
        }
    }

    //  return colour of cell given FanHuiZhuangTai state
    private int fanhuiyans(int i) {
        int color = 0;
        // "p" and "a" are green and selectable. "w" is red and "n", "o", "r" are grey; those four
        // are appended to unavailableCells on every call. Any other status returns 0, a transparent
        // background.
        if (TextUtils.equals(setlist.get(i).getS(), "w")) {
            unavailableCells.add(i);
            color = getResources().getColor(R.color.hongse);
        } else if (TextUtils.equals(setlist.get(i).getS(), "p")) {
            color = getResources().getColor(R.color.lvse);
        } else if (TextUtils.equals(setlist.get(i).getS(), "a")) {
            color = getResources().getColor(R.color.lvse);
        } else if (TextUtils.equals(setlist.get(i).getS(), "n")) {
            unavailableCells.add(i);
            color = getResources().getColor(R.color.huise);
        } else if (TextUtils.equals(setlist.get(i).getS(), "o")) {
            unavailableCells.add(i);
            color = getResources().getColor(R.color.huise);
        } else if (TextUtils.equals(setlist.get(i).getS(), "r")) {
            unavailableCells.add(i);
            color = getResources().getColor(R.color.huise);
        }
        return color;
    }

    //  build setlist from raw list (re-index cells row by row)
    private void buildSetList() {
        // Reorders list from court by court to row by row: m is taken when m - i is a multiple of
        // 14 up to 420, so rows are gathered for up to 31 courts. With 3 courts, hour row 1 takes
        // m = 1, 15, 29, which land at setlist 3, 4, 5. It appends without clearing setlist; the
        // day-tab handlers clear it.
        for (int i = 0; i < 14; i++) {
            for (int m = 0; m < list.size(); m++) {
                if (m == i
                    || m == i + 14  || m == i + 28  || m == i + 42  || m == i + 56
                    || m == i + 70  || m == i + 84  || m == i + 98  || m == i + 112
                    || m == i + 126 || m == i + 140 || m == i + 154 || m == i + 168
                    || m == i + 182 || m == i + 196 || m == i + 210 || m == i + 224
                    || m == i + 238 || m == i + 252 || m == i + 266 || m == i + 280
                    || m == i + 294 || m == i + 308 || m == i + 322 || m == i + 336
                    || m == i + 350 || m == i + 364 || m == i + 378 || m == i + 392
                    || m == i + 406 || m == i + 420)
                {
                    // The price is parsed as a double and truncated, so a price of 80.5 becomes
                    // the text 80.
                    double price = new Double(list.get(m).getP());
                    int intPrice = (int) price;
                    System.out.println("------p" + intPrice);
                    setlist.add(new FanHuiZhuangTai(intPrice + "", list.get(m).getS(), false));
                }
            }
        }
        System.out.println("--------setlist" + setlist.size());
    }

    //  flat JSON → raw list (entries 10 to 23 only)
    private void readHours(JSONArray hours) {
        // Keeps the entries counted 10 to 23, that is array indices 9 to 22, for fourteen hours
        // per court. With a 24-entry array, index 9 becomes the row that timeSlotOf labels
        // 9:00-10:00. buildSetList expects exactly fourteen entries per court in list.
        for (int i = 0; i < hours.length(); i++) {
            parsedCount++;
            JSONObject jaObj = hours.optJSONObject(i);
            if (parsedCount <= 23 && parsedCount >= 10) {
                String p = jaObj.optString("p");
                String s = jaObj.optString("s");
                list.add(new FanHuiZhuangTai(p, s));
            }
        }
        System.out.println("---------list" + list.size());
        // Reset so the next court's array is counted from 1 again.
        parsedCount = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the court key search at 1 for the next load; hasMore and pageCounter are reset
        // only by chongziZJ.
        courtIndex = courtCount = 0;
    }

    private void chongziZJ() {
        courtIndex = 0; courtCount = 0;
        hasMore = true;
        pageCounter = 0;
    }

    private void loadVenues(int tab) {
        // Starts a load for the given day index. Before the request it drops the cell views, the
        // pick count, the pair records and the raw hours, so picks from the previous grid are
        // gone.
        listtext.clear();
        number = 0;
        Myapp.getMyapp().getXingxi().clear();// 计数归0, 已选场次也清空
        list.clear();
        groupView2.removeView(childView2);
        groupView2.addView(childView2);
        Intent intent = getIntent();
        String filterMerchantId = intent.getStringExtra("merchant_id");
        System.out.println("---------merchant_id---" + filterMerchantId);

        // Requests the grid for the day index tab and the merchant id from the intent; the reply
        // is handled in onOk or onFail.
        HttpUtis.get(HttpUtis.base_xuanzhechangci(tab, filterMerchantId, "6"),
                new HttpUtis.OnAsyncCallBack() {
            @Override
            public void onOk(JSONObject obj) {
                // Only a reply with code 0 is used; any other code leaves the grid as it is.
                if (obj.optInt("code") == 0) {
                    JSONObject data = obj.optJSONObject("data");
                    courtsJson = data.optJSONObject("courts");
                    System.out.println("------14" + (courtsJson == null ? 0 : courtsJson.length() * 14));
                    data.optInt("unpaid");
                    if (courtsJson != null && courtsJson.length() > courtCount) {// 空的 courts 不进循环: 找不到键会一直转
                        while (hasMore) {
                            // courtIndex grows before each lookup, so keys are tried as 1, 2, 3,
                            // and missing keys are skipped without counting. With keys 1 and 3,
                            // key 1 gives count 1, key 2 misses, and key 3 gives count 2. That
                            // equals the length, so COLUMN_CNTs becomes 2 and the loop ends.
                            courtIndex++;
                            JSONObject j = courtsJson.optJSONObject(courtIndex + "");
                            if (j != null) {
                                courtCount++;
                                if (courtCount == courtsJson.length()) {
                                    COLUMN_CNTs = courtCount;
                                    hasMore = !hasMore;
                                }
                                String alistprice = j.optString("alistprice");
                                String aprice     = j.optString("aprice");
                                String id          = j.optString("id");
                                String indoor      = j.optString("indoor");
                                String n           = j.optString("n");
                                String plistprice  = j.optString("plistprice");
                                String pprice      = j.optString("pprice");
                                JSONArray prx      = j.optJSONArray("prx");
                                // Appended in key order, so listat index c is grid column c,
                                // matching the order of that court's hours in list.
                                listat.add(new XuanZheChangCi(alistprice, aprice, id, indoor,
                                                               n, pprice, plistprice));
                                System.out.println("---------pprice" + n);
                                readHours(prx);
                            }
                        }
                    }
                    // Runs only after every court's hours are in list, because each grid row needs
                    // every court's entry for that hour.
                    buildSetList();
                    // The cells are sized from groupView2's height, so they are made only once
                    // groupView2 has been laid out.
                    groupView2.post(new Runnable() {
                        @Override public void run() {
                    // The header adapter is rebuilt from the current listat, and the column counts
                    // are set again because COLUMN_CNTs may have changed.
                    data_gridview2.setAdapter(new CellAdapters());
                    data_gridview2.setNumColumns(COLUMN_CNTs);
                    data_gridview.setAdapter(cellAdapter);
                    data_gridview.setNumColumns(COLUMN_CNTs);
                    cellAdapter.refresh();
                        }
                    });
                }
            }
            @Override
            public void onFail(int code) {
                // A failed request is only logged; the grid stays as it was.
                System.out.println("-------code" + code);
            }
        });
    }

    //  alert: “max 4 picks allowed”
    private void tanchudo() {
        // Shown when a pick would go past four cells. Button 1 builds and opens the same
        // QueRenJiaGe form as the submit button; button 0 has no case here.
        new AlertView("提示", "您一次最多只能选择四个场次哦!可分多次下单哦!", null, null, new String[] { "取消", "去付款" },
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                case 1:
                    Intent filters = getIntent();
                    String filterMerchantId = filters.getStringExtra("merchant_id");
                    String filterVenueName = filters.getStringExtra("getQiu_juli");
                    String filterAddress   = filters.getStringExtra("getQiuadress");
                    Intent form = new Intent(ShangPingXiangQing.this, QueRenJiaGe.class);
                    // With no picks nothing opens, and unlike the submit button this shows no
                    // toast.
                    if (number != 0) {
                        switch (Myapp.getMyapp().getXingxi().size() * 2) {
                        case 2:
                            form.putExtra("a11", firstSlotPriceA);
                            form.putExtra("a22", firstSlotPriceB);
                            form.putExtra("id1", venueId1);
                            form.putExtra("id2", venueId1);
                            form.putExtra("changdi1", changdi1.getText().toString());
                            form.putExtra("changdi2", changdi1.getText().toString());
                            form.putExtra("shijianduan1", Myapp.getMyapp().getXingxi().get(0).getShijianduan());
                            form.putExtra("shijianduan2", Myapp.getMyapp().getXingxi().get(0).getShijianduan2());
                            break;
                        case 4:
                            form.putExtra("a11", firstSlotPriceA);
                            form.putExtra("a22", firstSlotPriceB);
                            form.putExtra("id1", venueId1);
                            form.putExtra("id2", venueId1);
                            form.putExtra("changdi1", changdi1.getText().toString());
                            form.putExtra("changdi2", changdi1.getText().toString());
                            form.putExtra("shijianduan1", Myapp.getMyapp().getXingxi().get(0).getShijianduan());
                            form.putExtra("shijianduan2", Myapp.getMyapp().getXingxi().get(0).getShijianduan2());
                            form.putExtra("a33", secondSlotPriceA);
                            form.putExtra("a44", secondSlotPriceB);
                            form.putExtra("id4", venueId2);
                            form.putExtra("id3", venueId2);
                            form.putExtra("changdi3", changdi4.getText().toString());
                            form.putExtra("changdi4", changdi4.getText().toString());
                            form.putExtra("shijianduan3", Myapp.getMyapp().getXingxi().get(1).getShijianduan());
                            form.putExtra("shijianduan4", Myapp.getMyapp().getXingxi().get(1).getShijianduan2());
                            break;
                        }
                        Date day = new Date(Long.parseLong(Myapp.getMyapp().getYudingri()) * 1000);
                        String weekDay = DataString.getWeekOfDate(day);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                        String dateStr = sdf.format(day);
                        form.putExtra("weekOfDate", weekDay);
                        form.putExtra("yyyy-MM-dd", dateStr);
                        form.putExtra("zhongshu", zhongshu);
                        form.putExtra("merchant_id", filterMerchantId);
                        form.putExtra("getQiu_juli", filterVenueName);
                        form.putExtra("getQiuadress", filterAddress);
                        startActivity(form);
                    }
                    break;
                }
            }
        }).show();
    }

    //  cell actions
    private void cancelSingle(List<TextView> list, int pos, TextView tv,
                               List<FanHuiZhuangTai> set)
    {
        // Undoes danxuan: it restores R.color.lvse, lowers the count by one and clears the flag
        // before the summary is updated.
        tv.setBackgroundColor(getResources().getColor(R.color.lvse));
        number--;
        set.get(pos).setApo(false);
        List<duixiang> cells = changdi(new int[] { pos });
        cancelSingleSelection(tv, number, cells);
    }

    private void quxiaos(List<TextView> list, int pos, TextView tv,
                          List<FanHuiZhuangTai> set)
    {
        // Cancels a pair tapped at its upper cell, whose partner is one row down at pos +
        // COLUMN_CNTs. Both cells go back to R.color.lvse and the count drops by two.
        list.get(COLUMN_CNTs + pos).setBackgroundColor(getResources().getColor(R.color.lvse));
        tv.setBackgroundColor(getResources().getColor(R.color.lvse));
        number -= 2;
        set.get(pos).setApo(false);
        set.get(COLUMN_CNTs + pos).setApo(false);
        List<duixiang> cells = changdi(new int[] { pos, COLUMN_CNTs + pos });
        clearSelection(tv, list.get(COLUMN_CNTs + pos), pos, number, cells);
    }

    private void quxiaosxiaxuanshang(List<TextView> list, int pos, TextView tv,
                                      List<FanHuiZhuangTai> set)
    {
        // Cancels a pair tapped at its lower cell, whose partner is one row up at pos -
        // COLUMN_CNTs. Both cells go back to R.color.lvse and the count drops by two.
        list.get(pos - COLUMN_CNTs).setBackgroundColor(getResources().getColor(R.color.lvse));
        tv.setBackgroundColor(getResources().getColor(R.color.lvse));
        number -= 2;
        set.get(pos).setApo(false);
        set.get(pos - COLUMN_CNTs).setApo(false);
        List<duixiang> cells = changdi(new int[] { pos, COLUMN_CNTs + pos });
        clearSelection(tv, list.get(COLUMN_CNTs + pos), pos, number, cells);
    }

    private void danxuan(List<TextView> list, int pos, TextView tv,
                          List<FanHuiZhuangTai> set)
    {
        // Single pick, used for the first and last rows: marks the cell R.color.zise, adds one to
        // the count and sets its flag.
        tv.setBackgroundColor(getResources().getColor(R.color.zise));
        number++;
        set.get(pos).setApo(true);
        List<duixiang> cells = changdi(new int[] { pos });
        recordSingleSelection(tv, number, cells);
    }

    private void shangmianxuan(List<TextView> list, int pos, TextView tv,
                               List<FanHuiZhuangTai> set)
    {
        System.out.println("-----位置--" + COLUMN_CNTs);
        if (number > 2) { tanchudo(); return; }// 已选三格时再选一对就超过四格
        // Pairs the tapped upper cell with the one below it. With 4 courts, tapping pos 5
        // (10:00-11:00) also marks pos 9 (11:00-12:00), giving 10:00-12:00 on court 1.
        list.get(COLUMN_CNTs + pos).setBackgroundColor(getResources().getColor(R.color.zise));
        tv.setBackgroundColor(getResources().getColor(R.color.zise));
        number += 2;
        set.get(pos).setApo(true);
        set.get(COLUMN_CNTs + pos).setApo(true);
        List<duixiang> cells = changdi(new int[] { pos, COLUMN_CNTs + pos });
        for (int i = 0; i < cells.size(); i++) {
            System.out.println("--------f-" + cells.get(i).getShijianduan()
                               + "--------f-" + cells.get(i).getId());
        }
        // bj true tells recordSelection that set[0] is the upper cell.
        recordSelection(tv, list.get(COLUMN_CNTs + pos), pos, number, cells, true);
    }

    private void xiamianxuan(List<TextView> list, int pos, TextView tv,
                              List<FanHuiZhuangTai> set)
    {
        if (number > 2) { tanchudo(); return; }// 已选三格时再选一对就超过四格
        // Pairs the tapped lower cell with the one above it. With 4 courts, tapping pos 9 also
        // marks pos 5, the same pair as tapping pos 5.
        list.get(pos - COLUMN_CNTs).setBackgroundColor(getResources().getColor(R.color.zise));
        tv.setBackgroundColor(getResources().getColor(R.color.zise));
        number += 2;
        set.get(pos).setApo(true);
        set.get(pos - COLUMN_CNTs).setApo(true);
        List<duixiang> cells = changdi(new int[] { pos, pos - COLUMN_CNTs });
        // bj false tells recordSelection that set[0] is the lower cell, so it builds the range
        // from the other end.
        recordSelection(tv, list.get(pos - COLUMN_CNTs), pos, number, cells, false);
    }

    //  init text views
    private void iniv() {
        // Builds the seven day tabs. Tab 0 is labelled 今天, and tab n from 1 to 6 takes
        // DataString.StringData(n) and DataString.getDateStr(n).
        childView = LayoutInflater.from(this).inflate(R.layout.child_layout, null);
        childImg  = (TextView) childView.findViewById(R.id.child_img);
        childImg1 = (TextView) childView.findViewById(R.id.child_img1);
        childImg2 = (TextView) childView.findViewById(R.id.child_img2);
        childImg3 = (TextView) childView.findViewById(R.id.child_img3);
        childImg4 = (TextView) childView.findViewById(R.id.child_img4);
        childImg5 = (TextView) childView.findViewById(R.id.child_img5);
        childImg6 = (TextView) childView.findViewById(R.id.child_img6);
        childName  = (TextView) childView.findViewById(R.id.child_name);
        childName1 = (TextView) childView.findViewById(R.id.child_name1);
        childName2 = (TextView) childView.findViewById(R.id.child_name2);
        childName3 = (TextView) childView.findViewById(R.id.child_name3);
        childName4 = (TextView) childView.findViewById(R.id.child_name4);
        childName5 = (TextView) childView.findViewById(R.id.child_name5);
        childName6 = (TextView) childView.findViewById(R.id.child_name6);
        groupView.addView(childView);
        childName.setText("今天");
        childName1.setText(DataString.StringData(1));
        childName2.setText(DataString.StringData(2));
        childName3.setText(DataString.StringData(3));
        childName4.setText(DataString.StringData(4));
        childName5.setText(DataString.StringData(5));
        childName6.setText(DataString.StringData(6));
        childImg.setText(DataString.getDateStr(0));
        childImg1.setText(DataString.getDateStr(1));
        childImg2.setText(DataString.getDateStr(2));
        childImg3.setText(DataString.getDateStr(3));
        childImg4.setText(DataString.getDateStr(4));
        childImg5.setText(DataString.getDateStr(5));
        childImg6.setText(DataString.getDateStr(6));
        // Every tab routes to this activity's onClick, where the tab's id chooses the day index.
        childView.findViewById(R.id.linearlayout).setOnClickListener(this);
        childView.findViewById(R.id.linearlayout1).setOnClickListener(this);
        childView.findViewById(R.id.linearlayout2).setOnClickListener(this);
        childView.findViewById(R.id.linearlayout3).setOnClickListener(this);
        childView.findViewById(R.id.linearlayout4).setOnClickListener(this);
        childView.findViewById(R.id.linearlayout5).setOnClickListener(this);
        childView.findViewById(R.id.linearlayout6).setOnClickListener(this);
    }

    //  inner BaseAdapter for the time-slot grid
    class CellAdapter extends BaseAdapter {
        private boolean[] isChice;
        private int clickTemp1 = -1;

        /**
         * Called after a load, so the grid rebuilds its cells from the new setlist.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * One cell per setlist entry; positions run row by row, COLUMN_CNTs per row.
         */
        @Override public int getCount() { return setlist.size(); }

        @Override public FanHuiZhuangTai getItem(int position) { return setlist.get(position); }

        @Override public long getItemId(int position) { return position; }

        @Override public View getView(final int position, View convertView,
                                       ViewGroup parent)
        {
            getRow(position);
            getColumn(position);

            // Cells are built and wired only when the grid hands over no recycled view; a recycled
            // view is returned as it is.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShangPingXiangQing.this)
                        .inflate(R.layout.as, parent, false);
                LinearLayout.LayoutParams param;
                // The header width is set to 79 dp per court when there are more than 15 courts or
                // at most 8. For 9 to 15 courts the header keeps its current width.
                if (COLUMN_CNTs > 15) {
                    param = new LinearLayout.LayoutParams(
                            Utils.dip2px(ShangPingXiangQing.this, COLUMN_CNTs * 79),
                            Utils.dip2px(ShangPingXiangQing.this, 50.0F));
                    linearlayoutid.setLayoutParams(param);
                }
                if (COLUMN_CNTs <= 8) {
                    param = new LinearLayout.LayoutParams(
                        Utils.dip2px(ShangPingXiangQing.this, COLUMN_CNTs * 79),
                        Utils.dip2px(ShangPingXiangQing.this, 50.0F));
                    linearlayoutid.setLayoutParams(param);
                }
                // Cell width is the header width just set (its layout params: the laid-out width
                // lags until the next layout) split per court, minus 5 px. Cell height splits
                // groupView2, minus 221 px, into the 14 hour rows. Example: a 632 px header with 8
                // courts gives 74 px cells.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        linearlayoutid.getLayoutParams().width / COLUMN_CNTs - 5,
                        (groupView2.getHeight() - 221) / 14);
                convertView.setLayoutParams(layoutParams);
                final TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);
                // fanhuiyans also records unbookable positions as it picks the colour.
                textView1.setBackgroundColor(fanhuiyans(position));
                // Cells with status w get no text, and a price of 0 shows as empty text.
                if (!getItem(position).getS().equals("w"))
                    textView1.setText(getItem(position).getP().equals("0") ? null
                            : getItem(position).getP());
                listtext.add(textView1);

                // bookableCount spans all inflations, so evenCellPositions and listtexts get the 2nd,
                // 4th, 6th, 8th and 10th bookable cells seen.
                if (!getItem(position).getP().equals("0")
                        && !getItem(position).getS().equals("w")) {
                    ++bookableCount;
                    if (bookableCount % 2 == 0 && bookableCount < 11) {
                        evenCellPositions.add(Integer.valueOf(position));
                        listtexts.add(textView1);
                    }

                    // Handlers are attached only to cells with a nonzero price and a status other
                    // than w, so other cells cannot be picked.
                    textView1.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Below four picks, a tap toggles: a picked cell is cancelled and an
                            // unpicked one is selected. At exactly four, only cancelling is
                            // allowed, and any other tap shows the four-pick alert.
                            if (number < 4) {
                                if (getItem(position).isApo()) {
                                    // Rows 9:00-10:00 and 22:00-23:00 are cancelled singly. The
                                    // rest cancel as two-hour pairs: from the upper cell for rows
                                    // starting at hours 10, 12 and so on up to 20, and from the
                                    // lower cell for hours 11, 13 and so on up to 21.
                                    switch (timeSlotOf(position)) {
                                    case "12:00-13:00": quxiaos(listtext, position, textView1, setlist); break;
                                    case "11:00-12:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                    case "10:00-11:00": quxiaos(listtext, position, textView1, setlist); break;
                                    case "9:00-10:00":  cancelSingle(listtext, position, textView1, setlist); break;
                                    case "22:00-23:00": cancelSingle(listtext, position, textView1, setlist); break;
                                    case "21:00-22:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                    case "20:00-21:00": quxiaos(listtext, position, textView1, setlist); break;
                                    case "19:00-20:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                    case "18:00-19:00": quxiaos(listtext, position, textView1, setlist); break;
                                    case "17:00-18:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                    case "16:00-17:00": quxiaos(listtext, position, textView1, setlist); break;
                                    case "15:00-16:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                    case "14:00-15:00": quxiaos(listtext, position, textView1, setlist); break;
                                    case "13:00-14:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                    }
                                } else {
                                    // Picking uses the same routing. The pairs are 10:00-12:00,
                                    // 12:00-14:00 and so on up to 20:00-22:00, and 9:00-10:00 and
                                    // 22:00-23:00 are picked singly.
                                    switch (timeSlotOf(position)) {
                                    case "12:00-13:00": shangmianxuan(listtext, position, textView1, setlist); break;
                                    case "11:00-12:00": xiamianxuan(listtext, position, textView1, setlist); break;
                                    case "10:00-11:00": shangmianxuan(listtext, position, textView1, setlist); break;
                                    case "9:00-10:00":  danxuan(listtext, position, textView1, setlist); break;
                                    case "22:00-23:00": danxuan(listtext, position, textView1, setlist); break;
                                    case "21:00-22:00": xiamianxuan(listtext, position, textView1, setlist); break;
                                    case "20:00-21:00": shangmianxuan(listtext, position, textView1, setlist); break;
                                    case "19:00-20:00": xiamianxuan(listtext, position, textView1, setlist); break;
                                    case "18:00-19:00": shangmianxuan(listtext, position, textView1, setlist); break;
                                    case "17:00-18:00": xiamianxuan(listtext, position, textView1, setlist); break;
                                    case "16:00-17:00": shangmianxuan(listtext, position, textView1, setlist); break;
                                    case "15:00-16:00": xiamianxuan(listtext, position, textView1, setlist); break;
                                    case "14:00-15:00": shangmianxuan(listtext, position, textView1, setlist); break;
                                    case "13:00-14:00": xiamianxuan(listtext, position, textView1, setlist); break;
                                    }
                                }
                            } else if (number == 4 && getItem(position).isApo()) {
                                switch (timeSlotOf(position)) {
                                case "12:00-13:00": quxiaos(listtext, position, textView1, setlist); break;
                                case "11:00-12:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                case "10:00-11:00": quxiaos(listtext, position, textView1, setlist); break;
                                case "9:00-10:00":  cancelSingle(listtext, position, textView1, setlist); break;
                                case "22:00-23:00": cancelSingle(listtext, position, textView1, setlist); break;
                                case "21:00-22:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                case "20:00-21:00": quxiaos(listtext, position, textView1, setlist); break;
                                case "19:00-20:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                case "18:00-19:00": quxiaos(listtext, position, textView1, setlist); break;
                                case "17:00-18:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                case "16:00-17:00": quxiaos(listtext, position, textView1, setlist); break;
                                case "15:00-16:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                case "14:00-15:00": quxiaos(listtext, position, textView1, setlist); break;
                                case "13:00-14:00": quxiaosxiaxuanshang(listtext, position, textView1, setlist); break;
                                }
                            } else {
                                // Four cells are already picked and this one is not among them.
                                tanchudo();
                            }
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Row and column of a position: with 4 courts, position 9 is row 2, column 1.
         */
        private final int getRow(int position) { return position / COLUMN_CNTs; }

        private final int getColumn(int position) { return position % COLUMN_CNTs; }
    }

    //  court name header adapter
    class CellAdapters extends BaseAdapter {
        /**
         * Adapter for the header row: one court name per column, read from listat.
         */
        private LayoutInflater mInflater;

        public CellAdapters() {
            mInflater = LayoutInflater.from(ShangPingXiangQing.this);
        }

        @Override public int getCount() { return listat.size(); }

        @Override public String getItem(int position) {
            return listat.get(position).getN();
        }

        @Override public long getItemId(int position) { return position; }

        @Override public View getView(int pos, View convertView, ViewGroup parent) {
            getRow(pos); getColumn(pos);
            TextView textView1;
            // The TextView is kept as the view's tag, so recycled header cells are only
            // relabelled.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.ss, null);
                textView1 = (TextView) convertView.findViewById(R.id.te1);
                convertView.setTag(textView1);
            } else {
                textView1 = (TextView) convertView.getTag();
            }
            textView1.setText(getItem(pos));
            return convertView;
        }

        private final int getRow(int position) { return position / COLUMN_CNTs; }
        private final int getColumn(int position) { return position % COLUMN_CNTs; }
    }

    /**
     * Holds a string and a flag, with plain getters and setters.
     */
    class Lol {
        private String aa;
        private boolean bb;
        public String getAa() { return aa; }
        public void setAa(String aa) { this.aa = aa; }
        public boolean isBb() { return bb; }
        public void setBb(boolean bb) { this.bb = bb; }
        public Lol(String aa, boolean bb) {
            this.aa = aa;
            this.bb = bb;
        }
        public Lol() {}
    }
}
