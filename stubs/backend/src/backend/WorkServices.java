/*
 * Services of the backend stand-in for the honour board, the weekly recipes, the to-do count and
 * the school cameras; registered in Backend's static block. Honours given are kept while it runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class WorkServices {
	/** SNUMBER + "|" + day → stars given that day */
	static final Map<String, String> honors = new HashMap<>();

	static JsonArray list(String key, String id) {
		JsonElement list = seed(key).get(id == null ? "" : id);
		return list == null ? new JsonArray() : list.getAsJsonArray().deepCopy();
	}

	static JsonObject seed(String key) {
		return Backend.seed.getAsJsonObject(key);
	}

	static boolean has(JsonArray rows, String key, String value) {
		for (JsonElement row : rows) {
			if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	// txyTeacherInfo/selectHonorService: the class's students with their stars of that day
	static JsonObject selectHonor(Map<String, String> p) {
		JsonArray students = list("students", p.get("orgid"));
		for (JsonElement s : students) {
			String level = honors.get(s.getAsJsonObject().get("SNUMBER").getAsString() + "|" + p.get("currentDay"));
			s.getAsJsonObject().addProperty("JL_LEVEL", level == null ? "" : level);
		}
		JsonObject reply = Backend.ok();
		reply.add("selectHonor", students);
		return reply;
	}

	// txyTeacherInfo/addHonorService: refused (COLNUM "1") for 1..5 stars missing, a student not
	// in the class or one already honoured that day
	static JsonObject addHonor(Map<String, String> p) {
		String[] numbers = p.get("ofusernames").split(",");
		String day = p.get("currentday");
		int stars = Integer.parseInt(p.get("jllevel"));
		boolean ok = stars >= 1 && stars <= 5;
		for (String number : numbers) {
			ok &= !honors.containsKey(number + "|" + day) && has(list("students", p.get("calssid")), "SNUMBER", number);
		}
		if (ok) {
			for (String number : numbers) {
				honors.put(number + "|" + day, String.valueOf(stars));
			}
		}
		JsonObject reply = Backend.ok();
		reply.add("addHonor", Backend.row("COLNUM", ok ? "0" : "1"));
		return reply;
	}

	// TxyCommon/selectRecipesService: the school's dishes, as the seed lists them (by day)
	static JsonObject selectRecipes(Map<String, String> p) {
		JsonObject reply = Backend.ok();
		reply.add("selectRecipes", list("recipes", p.get("schoolId")));
		return reply;
	}

	// TxyMywork/selectToDoNumberService: the operator's open to-dos
	static JsonObject selectToDoNumber(Map<String, String> p) {
		JsonObject user = Backend.user(p.get("operatorId"));
		JsonObject reply = Backend.ok();
		reply.add("selectToDoNumber", Backend.row("COUNT", user == null || !user.has("TODO") ? "0" : user.get("TODO").getAsString()));
		return reply;
	}

	// TxyCommon/listSchoolCamerasService: the cameras of the school and the video rights of the
	// user's child (returnCode "001" when the child is not the user's)
	static JsonObject listSchoolCameras(Map<String, String> p) {
		JsonObject user = Backend.user(p.get("username"));
		if (user == null || !has(user.getAsJsonArray("selectUserChildInfo"), "CUID", p.get("student_cuid"))) {
			JsonObject reply = new JsonObject();
			reply.addProperty("returnCode", "001");
			return reply;
		}
		JsonObject reply = Backend.ok();
		reply.add("getSchoolVideoAuthority", list("cameras", p.get("schoolId")));
		reply.add("getVideoAuthority", list("videoAuthority", p.get("student_cuid")));
		reply.add("freeVideoAuthority", Backend.seed.getAsJsonArray("freeVideoAuthority"));
		reply.add("selectVideoPrice", Backend.seed.getAsJsonArray("videoPrice"));
		return reply;
	}
}
