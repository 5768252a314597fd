/*
 * Configures the JSP runtime for two pages, scheduleMasterView and scheduleDetailsView, which
 * share the same empty credentials, driver and database URL and differ only in their jsp-file
 * entry. The constructor registers the mappings, and init fills the parameters for the page named
 * by jspName. main runs setJspName, init and checkInit in that order for one page named on the
 * command line.
 */
import com.ibm.db2e.jsp.server.DB2eJspConfig;

public class _VNSchedule_wsad50_config_ extends DB2eJspConfig {

    public _VNSchedule_wsad50_config_() {
        initWebApp();
    }

    public void init() {
        initialized = true;
        if (jspName.equals("scheduleMasterView")) {
            // unique params per jsp
            otherParams.put("jsp-file", "/scheduleMasterView.jsp");
            initParams.put("username","");
            initParams.put("password","");
            initParams.put("driverName","com.ibm.db2e.jdbc.DB2eDriver");
            initParams.put("url","jdbc:db2e:.\\sample\\data\\VNSAMPLE");
        }
        else if (jspName.equals("scheduleDetailsView")) {
            // unique params per jsp
            otherParams.put("jsp-file", "/scheduleDetailsView.jsp");
            initParams.put("username","");
            initParams.put("password","");
            initParams.put("driverName","com.ibm.db2e.jdbc.DB2eDriver");
            initParams.put("url","jdbc:db2e:.\\sample\\data\\VNSAMPLE");
        }
        else {
            // A name matching neither page leaves initialized false with nothing added.
            initialized = false;
        }
    }

    void initWebApp() {
        // servlet mappings
        String context = "";
        String urlLeader = "\\";
        // Each page is reachable by two keys, its bare name and its .jsp file name, each prefixed
        // with a single backslash and the empty context; for example, scheduleDetailsView.jsp
        // behind a backslash maps to scheduleDetailsView.
        servletMappings.put(urlLeader + context + "scheduleMasterView","scheduleMasterView");
        servletMappings.put(urlLeader + context + "scheduleDetailsView","scheduleDetailsView");
        servletMappings.put(urlLeader + context + "scheduleMasterView.jsp", "scheduleMasterView");
        servletMappings.put(urlLeader + context + "scheduleDetailsView.jsp", "scheduleDetailsView");
    
    }

    public static void main(String[] args) {
        if (args.length != 1) {
            System.out.println("usage: java _VNSchedule_wsad50_config_ <jspName>");
            System.exit(-1);
        }
        _VNSchedule_wsad50_config_ config = new _VNSchedule_wsad50_config_();
        config.setJspName(args[0]);
        config.init();
        config.checkInit();
    }
}
