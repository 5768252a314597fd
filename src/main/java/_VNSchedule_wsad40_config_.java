/*
 * Configures the JSP runtime for a single page, scheduleMasterView: the constructor registers its
 * URL mappings, init fills that page's JDBC connection parameters once jspName is set, and main
 * chains these steps from the command line.
 */
import com.ibm.db2e.jsp.server.DB2eJspConfig;

public class _VNSchedule_wsad40_config_ extends DB2eJspConfig {

    public _VNSchedule_wsad40_config_() {
        initWebApp();
    }

    public void init() {
        initialized = true;
        // Only scheduleMasterView is recognised; any other name ends with initialized false and no
        // parameters added.
        if (jspName.equals("scheduleMasterView")) {
            // unique params per jsp
            otherParams.put("jsp-file", "/scheduleMasterView.jsp");
            initParams.put("username","");
            initParams.put("password","");
            initParams.put("driverName","com.ibm.db2e.jdbc.DB2eDriver");
            initParams.put("url","jdbc:db2e:.\\sample\\data\\VNSAMPLE");
        }
        else {
            initialized = false;
        }
    }

    void initWebApp() {
        // servlet mappings
        String context = "";
        String urlLeader = "\\";
        servletMappings.put(urlLeader + context + "scheduleMasterView","scheduleMasterView");
        servletMappings.put(urlLeader + context + "scheduleMasterView.jsp", "scheduleMasterView");
    
    }

    /**
     * Needs exactly one argument, the page name, because init compares jspName and that value must
     * be set first.
     */
    public static void main(String[] args) {
        if (args.length != 1) {
            System.out.println("usage: java _VNSchedule_wsad40_config_ <jspName>");
            System.exit(-1);
        }
        _VNSchedule_wsad40_config_ config = new _VNSchedule_wsad40_config_();
        config.setJspName(args[0]);
        config.init();
        config.checkInit();
    }
}
