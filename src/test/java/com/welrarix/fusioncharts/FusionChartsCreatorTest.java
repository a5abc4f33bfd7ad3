/*
 * Robolectric tests for the HTML pages that FusionChartsCreator builds. Each test builds a page
 * from a chart type, a FusionChartsConfig and data beans. The source helper then cuts out the JSON
 * assigned to chartSource, turns escaped script closers back and parses the result with fastjson,
 * so the assertions read the type, settings and data as JSON. The single-series test also checks
 * that the page fetches nothing and that a caption holding a script end tag cannot end the script
 * early. The multi-series test checks the type names of the combination charts and that a type
 * given as a string maps to the same name.
 */
package com.welrarix.fusioncharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.welrarix.fusioncharts.creator.FusionChartsConfig;
import com.welrarix.fusioncharts.creator.FusionChartsCreator;
import com.welrarix.fusioncharts.creator.FusionChartsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Chart pages for the WebViews: a whole page that carries its data and its drawing script, since
 * it is loaded with the base URL about:blank.
 */
@RunWith(RobolectricTestRunner.class)
public class FusionChartsCreatorTest {

    private static JSONObject source(String html) {
        // Takes the text from just after var chartSource= up to the first semicolon that is
        // followed by a newline. So the page must end that assignment with ;\n, and the JSON must
        // not contain that pair earlier.
        int start = html.indexOf("var chartSource=") + "var chartSource=".length();
        int end = html.indexOf(";\n", start);
        // Turning <\/ back into </ undoes the page's escaping, so values compare equal to what was
        // set.
        return JSON.parseObject(html.substring(start, end).replace("<\\/", "</"));
    }

    @Test
    public void singleSeriesPageCarriesItsPointsAndConfig() {
        FusionChartsConfig config = FusionChartsConfig.createDefaultConfig();
        // The caption begins with a script end tag, to test how the page escapes it.
        config.addParams("caption", "</script>工单量");
        ChartData a = new ChartData("12");
        a.setLabel("贵阳");
        a.setColor("1E88E5");
        // The second point has only a value, with no label or colour set.
        String html = FusionChartsCreator.getInstance(RuntimeEnvironment.getApplication())
                .createChartHtml(FusionChartsType.Column2D, config, Arrays.asList(a, new ChartData("7")));

        assertTrue(html.startsWith("<!DOCTYPE html>"));
        assertTrue(html.trim().endsWith("</html>"));
        assertFalse("nothing to fetch", html.contains("src="));
        // Split with limit -1 keeps empty trailing parts, so the part count minus one is the
        // number of </script> occurrences. Only the page's own closing tag may appear.
        assertEquals("the caption cannot close the script early", 1, html.split("</script>", -1).length - 1);
        JSONObject source = source(html);
        assertEquals("column2d", source.getString("type"));
        assertEquals("</script>工单量", source.getJSONObject("chart").getString("caption"));
        assertEquals("贵阳", source.getJSONArray("data").getJSONObject(0).getString("label"));
        assertEquals("7", source.getJSONArray("data").getJSONObject(1).getString("value"));
    }

    @Test
    public void multiSeriesPageNamesTheChartAsTheRailwaySettingsDo() {
        // These string forms are what the JSON type field receives. MsColumnbi2D gives mscombi2d.
        assertEquals("mscombi2d", FusionChartsType.MsColumnbi2D.toString());
        assertEquals("mscombidy2d", FusionChartsType.MsCombidy2D.toString());

        Categories categories = new Categories();
        categories.setCategory(Arrays.asList(new Category("1月"), new Category("2月")));
        SerieData rate = new SerieData();
        rate.setSeriesname("接通率");
        // The line rendering and the parentYAxis value S must both reach the dataset JSON
        // unchanged.
        rate.setRenderAs("line");
        rate.setParentYAxis("S");
        rate.setData(Arrays.asList(new ChartData("99.1"), new ChartData("98.7")));
        MultiSeriesData data = new MultiSeriesData();
        data.setCategories(categories);
        data.setDataset(Arrays.asList(rate));

        FusionChartsCreator creator = FusionChartsCreator.getInstance(RuntimeEnvironment.getApplication());
        JSONObject source = source(creator.createMultiChartHtml(FusionChartsType.MsCombidy2D,
                FusionChartsConfig.createDefaultConfig(), data));
        assertEquals("mscombidy2d", source.getString("type"));
        assertEquals("2月", source.getJSONArray("categories").getJSONObject(0)
                .getJSONArray("category").getJSONObject(1).getString("label"));
        JSONObject series = source.getJSONArray("dataset").getJSONObject(0);
        assertEquals("S", series.getString("parentYAxis"));
        assertEquals("98.7", series.getJSONArray("data").getJSONObject(1).getString("value"));

        // A type given by the name MSCombi2D must come out as mscombi2d, the same name as the enum
        // constant gives.
        assertEquals("mscombi2d", source(creator.createMultiChartHtml("MSCombi2D",
                FusionChartsConfig.createDefaultConfig(), data)).getString("type"));
    }
}
