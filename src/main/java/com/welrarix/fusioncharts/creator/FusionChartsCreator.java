/*
 * Both public builders make an ordered map holding "type" and "chart" through newSource, add their
 * series, and pass it to page(), which serializes it with fastjson and places it before the
 * drawing script. The script chooses its layout only from the lowercase type text and from whether
 * "data" is present, so the chart name decides between pie, stacked, dual-axis and plain charts.
 * Config attributes the script reads include caption, bgColor, baseFontSize, decimals,
 * numberSuffix, sNumberSuffix, numDivLines, showValues, showLegend and paletteColors, in any
 * letter case.
 */
package com.welrarix.fusioncharts.creator;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds a complete HTML page that draws a chart in a WebView. The page carries the chart data
 * as JSON (in the FusionCharts data format: "chart" attributes, "data" for one series,
 * "categories"/"dataset" for several) and a small inline script that draws it on a canvas, so it
 * needs nothing but itself (it is loaded with the base URL about:blank).
 */
public class FusionChartsCreator {

    /**
     * Created lazily on first request; the creator keeps no state between calls, so one instance
     * serves every caller.
     */
    private static FusionChartsCreator instance;

    private FusionChartsCreator() {
    }

    /**
     * Synchronized so concurrent first calls still create only one instance; the context is not
     * stored.
     */
    public static synchronized FusionChartsCreator getInstance(Context context) {
        if (instance == null) {
            instance = new FusionChartsCreator();
        }
        return instance;
    }

    /**
     * A single-series chart (column, pie, ...).
     */
    public String createChartHtml(FusionChartsType type, FusionChartsConfig config, List<ChartData> data) {
        // The enum's name is already lowercase, as the script's substring tests (for example
        // 'pie') require.
        Map<String, Object> source = newSource(type.toString(), config);
        // Null becomes an empty list because the script takes the single-series path whenever
        // S.data exists, and an empty array still exists in JavaScript; the page then shows no
        // points.
        source.put("data", data == null ? new ArrayList<ChartData>() : data);
        return page(source);
    }

    /**
     * A multi-series chart (combination, stacked, dual-axis).
     */
    public String createMultiChartHtml(FusionChartsType type, FusionChartsConfig config, MultiSeriesData data) {
        // The String overload lowercases the name again, which leaves it unchanged.
        return createMultiChartHtml(type.toString(), config, data);
    }

    /**
     * As createMultiChartHtml(FusionChartsType, ...), with the chart name as text (any case,
     * e.g. "MSCombi2D").
     */
    public String createMultiChartHtml(String type, FusionChartsConfig config, MultiSeriesData data) {
        // Lowercased with Locale.US so the script's tests match, e.g. "StackedColumn2D" becomes
        // "stackedcolumn2d" and draws stacked; a default locale such as Turkish would turn "I"
        // into a dotless i.
        Map<String, Object> source = newSource(type.toLowerCase(Locale.US), config);
        // At most one category group, matching the script, which reads only S.categories[0]; with
        // none, the chart has no x labels and a single slot.
        List<Object> categories = new ArrayList<Object>();
        if (data != null && data.getCategories() != null) {
            categories.add(data.getCategories());
        }
        source.put("categories", categories);
        // Always an array, since the script reads S.dataset.length without a check.
        source.put("dataset", data == null || data.getDataset() == null ? new ArrayList<Object>() : data.getDataset());
        return page(source);
    }

    /**
     * Shared first step of both builders: puts "type", then "chart".
     */
    private Map<String, Object> newSource(String type, FusionChartsConfig config) {
        Map<String, Object> source = new LinkedHashMap<String, Object>();
        source.put("type", type);
        // A null config gives an empty "chart" object, so the script falls back to its defaults
        // (font 12, white background, 4 division lines).
        source.put("chart", config == null ? new LinkedHashMap<String, String>() : config.getParams());
        return source;
    }

    /**
     * Beans inside the map are written through their getters, so bean property names become JSON
     * keys.
     */
    private String page(Map<String, Object> source) {
        // "</" would end the script element early, so it is written as "<\/" inside the JSON.
        String json = JSON.toJSONString(source).replace("</", "<\\/");
        // The script sizes the canvas to window.innerWidth and innerHeight (320 by 240 when these
        // are zero), so the page has no margins or scrollbars and the canvas fills the view.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>html,body{margin:0;padding:0;height:100%;overflow:hidden}"
                + "canvas{display:block}</style></head><body>"
                + "<canvas id=\"chart\"></canvas>"
                + "<script>var chartSource=" + json + ";\n" + RENDERER + "</script>"
                + "</body></html>";
    }

    /**
     * Runs once when parsed and draws on the canvas at the window size. Pie and doughnut types
     * draw slices clockwise from the top, with negatives counted as zero. Other types pad the
     * value range out to whole steps of the largest power of ten not above its span: values 0 to
     * 37 give step 10 and an axis of 0 to 40. Stacked types pile positives and negatives
     * separately; dy types put series marked S on a right axis. Columns share 70% of each category
     * slot (60% when stacked); other series draw as lines or half-transparent areas with dots.
     */
    private static final String RENDERER = ""
            + "(function(){\n"
            + "var S=chartSource,P={},k;for(k in S.chart){P[k.toLowerCase()]=S.chart[k];}\n"
            + "var PAL=['1E88E5','F4511E','43A047','FDD835','8E24AA','00ACC1','6D4C41','D81B60','3949AB','7CB342'];\n"
            + "function num(v){var n=parseFloat(v);return isNaN(n)?null:n;}\n"
            + "function colr(c,i){c=c||PAL[i%PAL.length];c=String(c).split(',')[0];return c.charAt(0)=='#'?c:'#'+c;}\n"
            + "function fmt(v,sfx){if(v==null)return '';var d=num(P.decimals);var s=d==null?String(Math.round(v*10000)/10000):v.toFixed(d);return s+(sfx||'');}\n"
            + "var cv=document.getElementById('chart'),W=window.innerWidth||320,H=window.innerHeight||240;\n"
            + "cv.width=W;cv.height=H;var g=cv.getContext('2d');if(!g)return;\n"
            + "var fs=num(P.basefontsize)||12;g.font=fs+'px sans-serif';\n"
            + "g.fillStyle=colr(P.bgcolor||'ffffff');g.fillRect(0,0,W,H);\n"
            + "var top=8;if(P.caption){g.fillStyle='#333';g.textAlign='center';g.fillText(P.caption,W/2,top+fs);top+=fs+8;}\n"
            + "var type=S.type,cats=[],series=[];\n"
            + "if(S.data){for(var i=0;i<S.data.length;i++){cats.push(S.data[i].label||'');}\n"
            + " series.push({name:'',data:S.data,perPoint:true});}\n"
            + "else{var cs=(S.categories&&S.categories[0]&&S.categories[0].category)||[];for(var i=0;i<cs.length;i++)cats.push(cs[i].label||'');\n"
            + " for(var i=0;i<S.dataset.length;i++){var d=S.dataset[i];series.push({name:d.seriesname||'',data:d.data||[],color:colr(d.color,i),\n"
            + "  as:(d.renderAs||'').toLowerCase(),sec:(d.parentYAxis||'').toUpperCase()=='S'});}}\n"
            + "var legend=!S.data&&P.showlegend!='0'&&series.length>0,bottom=H-(legend?fs+12:4);\n"
            + "if(legend){var lx=8;g.textAlign='left';for(var i=0;i<series.length;i++){g.fillStyle=series[i].color;g.fillRect(lx,H-fs-6,fs,fs);\n"
            + " g.fillStyle='#333';g.fillText(series[i].name,lx+fs+4,H-8);lx+=fs+12+g.measureText(series[i].name).width;}}\n"
            + "if(type.indexOf('pie')>=0||type.indexOf('doughnut')>=0){\n"
            + " var d=series[0].data,tot=0;for(var i=0;i<d.length;i++)tot+=Math.max(num(d[i].value)||0,0);\n"
            + " var r=Math.min(W,bottom-top)/2-fs*2,cx=W/2,cy=(top+bottom)/2,a=-Math.PI/2;\n"
            + " for(var i=0;i<d.length&&tot>0;i++){var v=Math.max(num(d[i].value)||0,0),b=a+2*Math.PI*v/tot;\n"
            + "  g.beginPath();g.moveTo(cx,cy);g.arc(cx,cy,r,a,b);g.closePath();g.fillStyle=colr(d[i].color,i);g.fill();\n"
            + "  var m=(a+b)/2;g.fillStyle='#333';g.textAlign=Math.cos(m)<0?'right':'left';\n"
            + "  g.fillText((d[i].label||'')+' '+fmt(v,P.numbersuffix),cx+Math.cos(m)*(r+4),cy+Math.sin(m)*(r+4));a=b;}\n"
            + " return;}\n"
            + "var stacked=type.indexOf('stacked')==0,dual=type.indexOf('dy')>=0;\n"
            + "function range(sec){var lo=0,hi=0;for(var c=0;c<cats.length||(S.data&&c<series[0].data.length);c++){var pos=0,neg=0;\n"
            + " for(var s=0;s<series.length;s++){if(dual&&series[s].sec!=sec)continue;var p=series[s].data[c];var v=p?num(p.value):null;if(v==null)continue;\n"
            + "  if(stacked){if(v>0)pos+=v;else neg+=v;}else{hi=Math.max(hi,v);lo=Math.min(lo,v);}}\n"
            + " if(stacked){hi=Math.max(hi,pos);lo=Math.min(lo,neg);}if(S.data&&c>=series[0].data.length-1)break;}\n"
            + " if(hi==lo)hi=lo+1;var st=Math.pow(10,Math.floor(Math.log(hi-lo)/Math.LN10));hi=Math.ceil(hi/st)*st;lo=Math.floor(lo/st)*st;return [lo,hi];}\n"
            + "var ax=range(false),ax2=dual?range(true):null,n=Math.max(cats.length,1),div=num(P.numdivlines)||4;\n"
            + "var left=8+g.measureText(fmt(ax[1],P.numbersuffix)).width+6,right=W-8-(dual?g.measureText(fmt(ax2[1],P.snumbersuffix)).width+6:0);\n"
            + "var plotB=bottom-fs-8,plotT=top+fs/2;\n"
            + "function y(v,a){return plotB-(v-a[0])/(a[1]-a[0])*(plotB-plotT);}\n"
            + "g.strokeStyle='#DDD';g.fillStyle='#666';\n"
            + "for(var i=0;i<=div+1;i++){var v=ax[0]+(ax[1]-ax[0])*i/(div+1),yy=y(v,ax);g.beginPath();g.moveTo(left,yy);g.lineTo(right,yy);g.stroke();\n"
            + " g.textAlign='right';g.fillText(fmt(v,P.numbersuffix),left-4,yy+fs/3);\n"
            + " if(dual){var v2=ax2[0]+(ax2[1]-ax2[0])*i/(div+1);g.textAlign='left';g.fillText(fmt(v2,P.snumbersuffix),right+4,yy+fs/3);}}\n"
            + "var cw=(right-left)/n;g.textAlign='center';g.fillStyle='#333';\n"
            + "for(var c=0;c<cats.length;c++){g.fillText(cats[c],left+cw*(c+.5),plotB+fs+2);}\n"
            + "var bars=[];for(var s=0;s<series.length;s++){var as=series[s].as;if(stacked||S.data||as==''||as=='column'||as=='bar')bars.push(s);}\n"
            + "var base=[],baseN=[],showV=P.showvalues=='1';\n"
            + "for(var bi=0;bi<bars.length;bi++){var s=series[bars[bi]],a=dual&&s.sec?ax2:ax;\n"
            + " for(var c=0;c<s.data.length&&c<n;c++){var v=num(s.data[c].value);if(v==null)continue;var bw,bx,from;\n"
            + "  if(stacked){bw=cw*.6;bx=left+cw*c+cw*.2;from=v>=0?(base[c]||0):(baseN[c]||0);if(v>=0)base[c]=from+v;else baseN[c]=from+v;}\n"
            + "  else{bw=cw*.7/bars.length;bx=left+cw*c+cw*.15+bw*bi;from=Math.max(a[0],0);}\n"
            + "  var y1=y(from,a),y2=y(from+v,a);g.fillStyle=s.perPoint?colr(s.data[c].color||P.palettecolors,c):s.color;\n"
            + "  g.fillRect(bx,Math.min(y1,y2),bw,Math.abs(y1-y2));\n"
            + "  if(showV){g.fillStyle='#333';g.fillText(fmt(v,s.sec?P.snumbersuffix:P.numbersuffix),bx+bw/2,Math.min(y1,y2)-2);}}}\n"
            + "for(var s=0;s<series.length;s++){var sr=series[s];if(bars.indexOf(s)>=0)continue;var a=dual&&sr.sec?ax2:ax;\n"
            + " g.strokeStyle=sr.color;g.fillStyle=sr.color;g.lineWidth=2;g.beginPath();var started=false,pts=[];\n"
            + " for(var c=0;c<sr.data.length&&c<n;c++){var v=num(sr.data[c].value);if(v==null)continue;var px=left+cw*(c+.5),py=y(v,a);pts.push([px,py,v]);\n"
            + "  if(started)g.lineTo(px,py);else{g.moveTo(px,py);started=true;}}\n"
            + " if(sr.as=='area'&&pts.length>1){g.lineTo(pts[pts.length-1][0],y(Math.max(a[0],0),a));g.lineTo(pts[0][0],y(Math.max(a[0],0),a));g.closePath();\n"
            + "  g.globalAlpha=.5;g.fill();g.globalAlpha=1;}else{g.stroke();}\n"
            + " for(var i=0;i<pts.length;i++){g.beginPath();g.arc(pts[i][0],pts[i][1],3,0,2*Math.PI);g.fill();\n"
            + "  if(showV){g.fillStyle='#333';g.fillText(fmt(pts[i][2],sr.sec?P.snumbersuffix:P.numbersuffix),pts[i][0],pts[i][1]-6);g.fillStyle=sr.color;}}}\n"
            + "g.strokeStyle='#999';g.lineWidth=1;g.beginPath();g.moveTo(left,plotT);g.lineTo(left,plotB);g.lineTo(right,plotB);if(dual)g.lineTo(right,plotT);g.stroke();\n"
            + "})();\n";
}
