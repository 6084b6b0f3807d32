// Stand-in for the cloud API: the maker's fixed reference data (regions, product types, fault codes, dealers, firmware); user state stays in memory in CloudState.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static stubs.cloud.DeviceHandler.BOILER;
import static stubs.cloud.DeviceHandler.GATEWAY;
import static stubs.cloud.DeviceHandler.HEATER;
import static stubs.cloud.DeviceHandler.IDU;
import static stubs.cloud.DeviceHandler.OT;
import static stubs.cloud.DeviceHandler.PLUG;
import static stubs.cloud.DeviceHandler.PUMP;

/** Reference tables a real cloud holds for every user; nothing here depends on or seeds a user. */
final class Catalog {

    /** productId -> {productCode, type name}. */
    static String productCode(int productId) {
        switch (productId) {
            case BOILER: return "boiler";
            case OT: return "001001";
            case PUMP: return "001002";
            case PLUG: return "D0F21B";
            case HEATER: return "001004";
            case GATEWAY: return "880630";
            case IDU: return "880627";
            default: return "";
        }
    }

    static int productId(String code) {
        for (int id : new int[]{BOILER, OT, PUMP, PLUG, HEATER, GATEWAY, IDU}) if (productCode(id).equalsIgnoreCase(code)) return id;
        return 0;
    }

    static String productName(int productId) {
        switch (productId) {
            case BOILER: return "燃气壁挂炉";
            case OT: return "OT温控器";
            case PUMP: return "热泵温控器";
            case PLUG: return "智能插座";
            case HEATER: return "燃气热水器";
            case GATEWAY: return "智能网关";
            case IDU: return "空调内机";
            default: return "设备";
        }
    }

    /** Newest firmware the cloud offers per product. */
    static String latestFirmware(int productId) {
        return productId == PLUG ? "1.0.0" : "1.1.0";
    }

    /** Fault codes per product: {code, name, part, reason, solution, isCommon}. */
    static final String[][] FAULTS = {
            {"boiler", "F2", "点火失败", "燃烧系统", "燃气未供应或点火电极故障", "检查燃气阀门是否打开后复位", "1"},
            {"boiler", "F4", "火焰意外熄灭", "燃烧系统", "燃气压力不足", "检查燃气压力后复位", "1"},
            {"boiler", "F9", "系统水压过低", "水路系统", "系统缺水或泄漏", "补水至1.0-1.5bar", "1"},
            {"boiler", "F28", "采暖传感器故障", "传感器", "传感器断路", "联系售后更换传感器", "0"},
            {"001004", "E1", "点火失败", "燃烧系统", "燃气未打开", "打开燃气阀门后重启", "1"},
            {"001004", "E6", "过热保护", "安全装置", "出水温度过高", "断电冷却后重启", "1"},
            {"001001", "E01", "通讯故障", "通讯", "与锅炉通讯中断", "检查OT连线", "1"},
            {"001002", "E02", "传感器故障", "传感器", "室温传感器异常", "联系售后", "1"},
            {"880630", "G1", "网关离线", "通讯", "网络中断", "检查网络后重启网关", "1"},
    };

    /** Service providers a device can be bound to: {deptId, name, leader, phone, province, city, county, address}. */
    static final String[][] DEALERS = {
            {"101", "北京朝阳授权服务中心", "王工", "01065001234", "北京市", "北京市", "朝阳区", "建国路88号"},
            {"102", "上海浦东授权服务中心", "李工", "02158001234", "上海市", "上海市", "浦东新区", "世纪大道100号"},
    };

    /** The service centre of the family's province ("上海市", or "上海" as the app stores a municipality), else the first one. */
    static int dealerFor(String province) {
        for (String[] d : DEALERS) if (d[4].equals(province) || d[4].equals(province + "市")) return Integer.parseInt(d[0]);
        return Integer.parseInt(DEALERS[0][0]);
    }

    static JsonObject dealer(int deptId) {
        for (String[] d : DEALERS)
            if (Integer.parseInt(d[0]) == deptId)
                return Req.obj("deptId", deptId, "deptName", d[1], "leader", d[2], "phone", d[3],
                        "province", d[4], "city", d[5], "county", d[6], "address", d[7]);
        return null;
    }

    /** Province -> city -> district -> street, as the region picker reads it. */
    static JsonArray regions() {
        String[][] table = {
                {"110000", "北京市", "110100", "北京市", "110105", "朝阳区", "110105001", "建外街道"},
                {"110000", "北京市", "110100", "北京市", "110108", "海淀区", "110108001", "中关村街道"},
                {"310000", "上海市", "310100", "上海市", "310115", "浦东新区", "310115001", "陆家嘴街道"},
                {"440000", "广东省", "440100", "广州市", "440106", "天河区", "440106001", "林和街道"},
                {"440000", "广东省", "440300", "深圳市", "440305", "南山区", "440305001", "粤海街道"},
        };
        JsonArray provinces = new JsonArray();
        for (String[] row : table) {
            JsonObject p = child(provinces, row[0], "0", row[1]);
            JsonObject c = child(p.getAsJsonArray("children"), row[2], row[0], row[3]);
            JsonObject d = child(c.getAsJsonArray("children"), row[4], row[2], row[5]);
            JsonObject s = child(d.getAsJsonArray("children"), row[6], row[4], row[7]);
            s.remove("children");
        }
        return provinces;
    }

    private static JsonObject child(JsonArray list, String id, String pid, String name) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(id)) return list.get(i).getAsJsonObject();
        JsonObject o = Req.obj("id", id, "pid", pid, "name", name, "children", new JsonArray());
        list.add(o);
        return o;
    }

    /** A one-page PDF naming the product's manual, so the document viewer has a real file to open. */
    static byte[] manualPdf(String title) {
        String text = "BT /F1 18 Tf 40 780 Td (" + title.replaceAll("[^A-Za-z0-9 .-]", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
