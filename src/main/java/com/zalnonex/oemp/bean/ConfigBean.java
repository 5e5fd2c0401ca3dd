/*
 * Gson fills a nested configuration from one reply. data holds the server settings as a
 * ServiceConfigBean, the interface settings, and an oss value kept as a plain string. The nesting
 * mirrors the JSON, so reading the app name takes
 * getData().getInterfaceSettings().getApp().getName(). Any level can be null when the reply omits
 * it, so each step needs a null check.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.config.ServiceConfigBean;

import java.util.List;

/**
 * 远程配置
 */
public class ConfigBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private ServiceConfigBean serverInfo;
        private InterfaceSettings interfaceSettings;
        /**
         * Kept as one string; this class neither splits nor parses it.
         */
        private String oss;

        public ServiceConfigBean getServerInfo() {
            return serverInfo;
        }

        public void setServerInfo(ServiceConfigBean serverInfo) {
            this.serverInfo = serverInfo;
        }

        public InterfaceSettings getInterfaceSettings() {
            return interfaceSettings;
        }

        public void setInterfaceSettings(InterfaceSettings interfaceSettings) {
            this.interfaceSettings = interfaceSettings;
        }

        public String getOss() {
            return oss;
        }

        public void setOss(String oss) {
            this.oss = oss;
        }

        public static class InterfaceSettings {

            private App app;

            public App getApp() {
                return app;
            }

            public void setApp(App app) {
                this.app = app;
            }

            public static class App {

                private String name;
                /**
                 * These are lists of Remote, each holding only a signUrl, so a logo or video is
                 * reached as a URL string; for example, logo.get(0).getSignUrl() gives the first.
                 */
                private List<Remote> logo;
                private List<Remote> video;
                private String copyrightCN;
                private String copyrightEN;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<Remote> getLogo() {
                    return logo;
                }

                public void setLogo(List<Remote> logo) {
                    this.logo = logo;
                }

                public List<Remote> getVideo() {
                    return video;
                }

                public void setVideo(List<Remote> video) {
                    this.video = video;
                }

                public String getCopyrightCN() {
                    return copyrightCN;
                }

                public void setCopyrightCN(String copyrightCN) {
                    this.copyrightCN = copyrightCN;
                }

                public String getCopyrightEN() {
                    return copyrightEN;
                }

                public void setCopyrightEN(String copyrightEN) {
                    this.copyrightEN = copyrightEN;
                }

                public static class Remote {

                    /**
                     * The only field of a Remote; an entry without it reads as null.
                     */
                    private String signUrl;

                    public String getSignUrl() {
                        return signUrl;
                    }

                    public void setSignUrl(String signUrl) {
                        this.signUrl = signUrl;
                    }
                }
            }
        }
    }
}
