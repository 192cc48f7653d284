/*
 * Stand-in backend (stubs/backend): the user's training plan (run days and training days of the
 * week, 1 = Monday), its weeks counted from the plan's start, and the week's progress computed
 * from the movements the app uploaded.
 */
package stubs.backend;

import static stubs.backend.UserRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class PlanRoutes {

    private PlanRoutes() {
    }

    static void register(BackendServer s) {
        s.on("POST", "exercisePlan/saveCustomization", r -> {
            if (!r.kept("plan").isEmpty()) {
                throw new BackendServer.Refused(10001, "a training plan already exists");
            }
            r.kept("plan").add(checked(r.obj()));
            return null;
        });
        s.on("POST", "exercisePlan/updateCustomization", r -> {
            plan(r);
            r.kept("plan").set(0, checked(r.obj()));
            return null;
        });
        s.on("GET", "exercisePlan/delCustomization", r -> {
            plan(r);
            r.kept("plan").clear();
            return null;
        });
        s.on("GET", "exercisePlan/getPlanInfo", r -> plan(r));
        s.on("POST", "exercisePlan/updateRemindTime", r -> {
            plan(r).add("remindTime", r.obj().get("remindTime"));
            return null;
        });
        s.on("GET", "exercisePlan/getCustomizationList", r -> {
            JsonObject plan = plan(r);
            LocalDate start = monday(plan.get("startPlanTime").getAsLong());
            List<Long> weeks = new ArrayList<>();
            for (String week : r.all("weekNumList")) {
                weeks.add(Long.parseLong(week));
            }
            if (weeks.isEmpty()) {
                weeks.add(ChronoUnit.WEEKS.between(start, monday(r.num("startDate", BackendServer.now()))) + 1);
            }
            int planWeeks = s.data("courses.json").getAsJsonObject().get("planWeeks").getAsInt();
            JsonArray out = new JsonArray();
            for (long week : weeks) {
                if (week >= 1 && week <= planWeeks) {
                    out.add(week(s, r, plan, start.plusWeeks(week - 1), week));
                }
            }
            return out;
        });
        s.on("GET", "exercisePlan/getWeekPlanInfo", r -> {
            JsonObject plan = plan(r);
            LocalDate monday = monday(r.num("startDate", BackendServer.now()));
            JsonObject info = new JsonObject();
            float km = 0;
            long time = 0;
            long kcal = 0;
            int planned = 0;
            int done = 0;
            for (int day = 1; day <= 7; day++) {
                int type = type(plan, day);
                boolean moved = false;
                for (JsonObject movement : movements(r, monday.plusDays(day - 1))) {
                    km += movement.get("distance").getAsFloat() / 1000;
                    time += movement.get("motionDuration").getAsLong();
                    kcal += (long) movement.get("consumeKcal").getAsFloat();
                    moved = true;
                }
                planned += type == 0 ? 0 : 1;
                done += type != 0 && moved ? 1 : 0;
            }
            info.addProperty("countRunning", km);
            info.addProperty("countTime", time);
            info.addProperty("countKcal", kcal);
            info.addProperty("countPlanDay", planned);
            info.addProperty("finishCountPlanDay", done);
            info.addProperty("percentage", planned == 0 ? 0 : 100f * done / planned);
            return info;
        });
    }

    private static JsonObject checked(JsonObject plan) {
        if (!plan.has("startPlanTime") || plan.getAsJsonArray("runningList").isEmpty()
                || plan.getAsJsonArray("courseList").isEmpty()) {
            throw new BackendServer.Refused(400, "start, run days and training days are required");
        }
        return plan.deepCopy();
    }

    private static JsonObject plan(BackendServer.Request r) {
        if (r.kept("plan").isEmpty()) {
            throw new BackendServer.Refused(404, "no training plan");
        }
        return r.kept("plan").get(0);
    }

    /** 1 run day, 2 training day, 0 rest. */
    private static int type(JsonObject plan, int weekday) {
        for (JsonElement d : plan.getAsJsonArray("runningList")) {
            if (d.getAsInt() == weekday) {
                return 1;
            }
        }
        for (JsonElement d : plan.getAsJsonArray("courseList")) {
            if (d.getAsInt() == weekday) {
                return 2;
            }
        }
        return 0;
    }

    private static JsonObject week(BackendServer s, BackendServer.Request r, JsonObject plan, LocalDate monday, long weekNum) {
        JsonArray courses = s.data("courses.json").getAsJsonObject().getAsJsonArray("courses");
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            LocalDate date = monday.plusDays(day - 1);
            JsonObject entry = new JsonObject();
            entry.addProperty("day", date.toString());
            entry.addProperty("week", day);
            entry.addProperty("isStartTime", date.equals(date(plan.get("startPlanTime").getAsLong())) ? 1 : 0);
            entry.addProperty("exerciseType", type(plan, day));
            entry.addProperty("status", !movements(r, date).isEmpty());
            if (type(plan, day) == 2) {
                JsonObject course = courses.get((int) ((weekNum * 7 + day) % courses.size())).getAsJsonObject();
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"id", "name", "grade", "kcal", "min"}) {
                    detail.add(key, course.get(key));
                }
                detail.add("courseId", course.get("id"));
                detail.add("planImg", course.get("outsideImg"));
                detail.addProperty("status", movements(r, date).isEmpty() ? 0 : 1);
                entry.add("name", course.get("name"));
                detail.add("day", entry.get("day"));
                detail.addProperty("exerciseType", 2);
                JsonArray details = new JsonArray();
                details.add(detail);
                entry.add("exercisePlanDetailsVOList", details);
            }
            days.add(entry);
        }
        JsonObject week = new JsonObject();
        week.addProperty("weekNum", weekNum);
        week.addProperty("remindTime", text(plan, "remindTime"));
        week.add("exercisePlanWeekDetailsVOList", days);
        return week;
    }

    private static List<JsonObject> movements(BackendServer.Request r, LocalDate date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject movement : r.kept("movements")) {
            if (date(movement.get("createTime").getAsLong()).equals(date)) {
                out.add(movement);
            }
        }
        return out;
    }

    private static LocalDate date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static LocalDate monday(long seconds) {
        return date(seconds).with(DayOfWeek.MONDAY);
    }
}
