// Page side of the page bridge. Each plug-in the app binds is the interface `_nimbus_<name>`
// (methods(), call(method, argsJson, promiseId)); here it becomes __nimbus.plugins.<name>, whose
// methods return promises. The app answers through __nimbus.callCallback and
// __nimbus.resolvePromise.
(function () {
  if (window.__nimbus) return;
  var next = 0, promises = {}, callbacks = {}, plugins = {};

  function argument(value) {
    if (typeof value !== 'function') return value === undefined ? null : value;
    var id = 'callback-' + (++next);
    callbacks[id] = value;
    return id;
  }

  function plugin(bridge) {
    var methods = {};
    JSON.parse(bridge.methods()).forEach(function (method) {
      methods[method] = function () {
        var args = Array.prototype.map.call(arguments, argument);
        var id = 'promise-' + (++next);
        return new Promise(function (resolve, reject) {
          promises[id] = { resolve: resolve, reject: reject };
          bridge.call(method, JSON.stringify(args), id);
        });
      };
    });
    return methods;
  }

  Object.getOwnPropertyNames(window).forEach(function (key) {
    if (key.indexOf('_nimbus_') === 0) plugins[key.substring(8)] = plugin(window[key]);
  });

  window.__nimbus = {
    plugins: plugins,
    callCallback: function (callbackId, args) {
      var callback = callbacks[callbackId];
      if (callback) callback.apply(null, args);
    },
    resolvePromise: function (promiseId, result, error) {
      var promise = promises[promiseId];
      if (!promise) return;
      delete promises[promiseId];
      if (error != null) promise.reject(new Error(error)); else promise.resolve(result);
    }
  };
})();
